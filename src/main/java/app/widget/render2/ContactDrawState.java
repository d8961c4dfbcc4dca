package app.widget.render2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.callback.Completion;
import app.coroutines.Continuation;

import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

/**
 * Contact draw state; contactItem is declared after the constructor but is an ordinary field like
 * the rest, starting null.
 */
public final
class ContactDrawState extends Continuation { public Paint paint; public Canvas canvas; public int suspendFlags;
    @Override
    public final Object invokeSuspend(final Object object) {
        // Only bit 31 of suspendFlags is forced on.
        this.result = object;this.suspendFlags|=Integer.MIN_VALUE;
        return com.bumptech.glide.c_2.s(null, null, null, null, this);
    }

    public float offsetX; public Object result; public float offsetY; public Context context;  public ContactDrawState(final Completion continuation) {super(continuation);return;}  public ItemContact contactItem;}
