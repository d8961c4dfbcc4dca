/*
 * Zero-argument function that calls a stored one-argument target with a fixed int. Kind 0 casts
 * the target to ContactPickLambda, and any other kind casts it to ValueCallback. It returns
 * Unit.INSTANCE.
 */
package app.ui2;

import kotlin.Unit;

import app.editwidget.ContactPickLambda;

import app.editor.ValueCallback;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class DeferredInvoker implements Function0 {
	
	public final int kind;
	public final Function1 target;
	public final int arg;
	
	public DeferredInvoker(Function1 target, int arg, int kind) {
		this.kind = kind;
		this.target = target;
		this.arg = arg;
	}
	
	@Override
	public final Object invoke() {
		final Function1 callback = target;
		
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
		return Unit.INSTANCE;
	}
}
