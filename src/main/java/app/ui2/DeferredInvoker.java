package app.ui2;

import app.lang.VoidResult;

import app.editwidget.ContactPickLambda;

import app.editor.ValueCallback;

import app.functions.ActionFunction;

import app.functions.Callback;

public final class DeferredInvoker implements ActionFunction {
	
	public final int kind;
	public final Callback target;
	public final int arg;
	
	public DeferredInvoker(Callback target, int arg, int kind) {
		this.kind = kind;
		this.target = target;
		this.arg = arg;
	}
	
	@Override
	public final Object invoke() {
		final Callback callback = target;
		
		// Kind 0 requires a ContactPickLambda target; any other kind requires a ValueCallback. A
		// mismatch throws ClassCastException only when invoked.
		switch (kind) {
			case 0: {
				((ContactPickLambda)callback).invoke(arg);
				break;
			}
			default: {
				((ValueCallback)callback).invoke(arg);
				break;
			}
		}
		return VoidResult.INSTANCE;
	}
}
