/*
 * Abstract binding for a layout with a close image, two sets of five score images, a second rating
 * container and a commit text. The subclass hands every view in through the constructor, and none
 * of the fields change afterward.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class RatingDialogBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final AppCompatImageView ivClose;
    /**
     * Score images 1 to 5 form one set and 11 to 55 a second set, paired by digit.
     */
    @NonNull
    public final AppCompatImageView ivScore1;
    @NonNull
    public final AppCompatImageView ivScore11;
    @NonNull
    public final AppCompatImageView ivScore2;
    @NonNull
    public final AppCompatImageView ivScore22;
    @NonNull
    public final AppCompatImageView ivScore3;
    @NonNull
    public final AppCompatImageView ivScore33;
    @NonNull
    public final AppCompatImageView ivScore4;
    @NonNull
    public final AppCompatImageView ivScore44;
    @NonNull
    public final AppCompatImageView ivScore5;
    @NonNull
    public final AppCompatImageView ivScore55;
    @NonNull
    public final LinearLayoutCompat ratingBar1;
    @NonNull
    public final AppCompatTextView tvCommit;
    /**
     * The arguments interleave the two score sets (ivScore1, ivScore11, ivScore2, ivScore22 and so
     * on), so callers must pass views in that order or images land on the wrong fields.
     */
    public RatingDialogBinding(Object _bindingComponent, View _root,
            FrameLayout flRoot, AppCompatImageView ivClose, AppCompatImageView ivScore1,
            AppCompatImageView ivScore11, AppCompatImageView ivScore2, AppCompatImageView ivScore22,
            AppCompatImageView ivScore3, AppCompatImageView ivScore33, AppCompatImageView ivScore4,
            AppCompatImageView ivScore44, AppCompatImageView ivScore5, AppCompatImageView ivScore55,
            LinearLayoutCompat ratingBar1, AppCompatTextView tvCommit) {
        // Zero observed local fields, since the layout has no variables.
        super(_bindingComponent, _root, 0);
        this.flRoot = flRoot;
        this.ivClose = ivClose;
        this.ivScore1 = ivScore1;
        this.ivScore11 = ivScore11;
        this.ivScore2 = ivScore2;
        this.ivScore22 = ivScore22;
        this.ivScore3 = ivScore3;
        this.ivScore33 = ivScore33;
        this.ivScore4 = ivScore4;
        this.ivScore44 = ivScore44;
        this.ivScore5 = ivScore5;
        this.ivScore55 = ivScore55;
        this.ratingBar1 = ratingBar1;
        this.tvCommit = tvCommit;
    }
}
