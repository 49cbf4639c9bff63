/*
 * Abstract binding base that accepts an image view and a text view from its subclass constructor
 * but stores neither, so it adds no fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {
    public ImageTextBindingBase(Object bindingComponent, View root, int localFieldCount
            , ImageView image, TextView text) {
        super(bindingComponent, root, localFieldCount);
    }
}
