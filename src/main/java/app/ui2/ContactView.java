/*
 * ConstraintLayout that inflates the contact template and checks that its title and four
 * ViewContact slots exist. The four slots are kept in a w_2 binding. The constructor fails if any
 * required view is missing. bind then pushes the four contacts of an ItemContact into the slots,
 * in order.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.w_2;

import com.bumptech.glide.c_2;
import com.evratro.colorwidgets.assemblewidget.R;
import com.evratro.colorwidgets.assemblewidget.custom.MyText;
import com.evratro.colorwidgets.assemblewidget.custom.ViewContact;
import com.evratro.colorwidgets.assemblewidget.item.widget.ItemContact;

public final class ContactView extends ConstraintLayout {

    public final w_2 bindings;

    public ContactView(Context context) {
        super(context, null);
        // Inflated with attachToRoot false and then added explicitly, which makes this layout the
        // template's parent.
        View inflate = LayoutInflater.from(context).inflate(R.layout.template_contact, this, false);
        addView(inflate);
        // id follows the view being looked up, so the error below names the first one not found.
        // For example, if v_2 is absent, id is R.id.v_2 when the chain falls through.
        int id = R.id.tv_title;

        // The title must exist but is not kept in the binding.
        MyText titleView = (MyText) c_2.v(inflate, R.id.tv_title);
        if (titleView != null) {
            id = R.id.v_1;

            ViewContact viewContact = (ViewContact) c_2.v(inflate, R.id.v_1);
            if (viewContact != null) {
                id = R.id.v_2;

                ViewContact viewContact1 = (ViewContact) c_2.v(inflate, R.id.v_2);
                if (viewContact1 != null) {
                    id = R.id.v_3;

                    ViewContact viewContact2 = (ViewContact) c_2.v(inflate, R.id.v_3);
                    if (viewContact2 != null) {
                        id = R.id.v_4;

                        ViewContact viewContact3 = (ViewContact) c_2.v(inflate, R.id.v_4);
                        if (viewContact3 != null) {
                            ConstraintLayout root = (ConstraintLayout) inflate;
                            bindings = new w_2(viewContact, viewContact1, viewContact2, viewContact3);

                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If the preceding call returns, throw null ends
        // construction with a NullPointerException.
        String resourceName = inflate.getResources().getResourceName(id);
        com.google.android.gms.internal.measurement.a_2.p("Missing required view with ID: ".concat(resourceName));
        throw null;
    }

    /**
     * Contacts 1 to 4 go to the binding fields a to d, in that order.
     */
    public final void bind(ItemContact contact) {
        w_2 binding = this.bindings;
        
        ((ViewContact) binding.a).setItem(contact.getContact1());
        ((ViewContact) binding.b).setItem(contact.getContact2());
        ((ViewContact) binding.c).setItem(contact.getContact3());
        ((ViewContact) binding.d).setItem(contact.getContact4());
    }
}
