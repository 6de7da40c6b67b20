/*
 * Binds the settings panel: seven click targets call SettingsActions through small Function0
 * actions, and four Boolean switches set the visibility of four views. Each setter stores its
 * value, sets one dirty bit (0x1 view model, 0x2 first section, 0x4 third, 0x8 second, 0x10
 * image), reports a property id and schedules a rebind. invalidateAll sets 0x20, which every mask
 * in executeBindings includes. executeBindings reads and clears the bits under the lock, then
 * touches only the views whose bit is set, so one setter call leaves the rest of the panel alone.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callbacks.SettingsActions;
import app.list.ViewUtils;

import kotlin.jvm.functions.Function0;

public final class SettingsBinding2 extends BaseSettingsBinding {

    /**
     * Each action class forwards to one SettingsActions method through its actions field; the
     * instances are kept in the fields below and pointed at the current view model on each rebind
     * instead of being rebuilt.
     */
    public static final class CardCenterClickAction implements Function0 {
        public SettingsActions actions;

        @Override
        public final Object invoke() {
            // executeBindings fills in actions before it attaches the action to a view.
            actions.onCardCenterClick();
            return null;
        }
    }

    public static final class FirstSectionClickAction implements Function0 {
        public SettingsActions actions;

        @Override
        public final Object invoke() {
            actions.onFirstSectionClick();
            return null;
        }
    }

    public static final class CardLeftClickAction implements Function0 {
        public SettingsActions actions;

        @Override
        public final Object invoke() {
            actions.onCardLeftClick();
            return null;
        }
    }

    public static final class SecondSectionClickAction implements Function0 {
        public SettingsActions actions;

        @Override
        public final Object invoke() {
            actions.onSecondSectionClick();
            return null;
        }
    }

    public static final class RightTopClickAction implements Function0 {
        public SettingsActions actions;

        @Override
        public final Object invoke() {
            actions.onRightTopClick();
            return null;
        }
    }

    public static final class CardRightClickAction implements Function0 {
        public SettingsActions actions;

        @Override
        public final Object invoke() {
            actions.onCardRightClick();
            return null;
        }
    }

    public static final class RightBottomClickAction implements Function0 {
        public SettingsActions actions;

        @Override
        public final Object invoke() {
            actions.onRightBottomClick();
            return null;
        }
    }

    @Nullable
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Only two views are listed here: slots 0 to 8 are found through layout tags and slots 9
        // and 10 by these ids, making 11 slots in all.
        VIEW_IDS.put(com.phonetracker.location.share.R.id.cv_left, 9);
        VIEW_IDS.put(com.phonetracker.location.share.R.id.ll_right, 10);
    }

    /**
     * One cached action per click target, created on the first rebind that has a view model and
     * reused afterwards.
     */
    public RightTopClickAction rightTopClickAction;
    public RightBottomClickAction rightBottomClickAction;
    public CardRightClickAction cardRightClickAction;
    public FirstSectionClickAction firstSectionClickAction;
    public CardLeftClickAction cardLeftClickAction;
    public CardCenterClickAction cardCenterClickAction;
    public SecondSectionClickAction secondSectionClickAction;

    /**
     * -1 lasts only until the constructor's invalidateAll sets the value to 0x20.
     */
    public long mDirtyFlags = -1L;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivCardLeft;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivCardCenter;

    @androidx.annotation.NonNull
    public final AppCompatImageView ivCardRight;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat llRightTop;

    @androidx.annotation.NonNull
    public final LinearLayoutCompat llRightBottom;

    public SettingsBinding2(@androidx.annotation.NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(view, bindingComponent, mapBindings(bindingComponent, view, 11, null, VIEW_IDS));
    }

    // The views are mapped once and then handed to the base constructor.
    private SettingsBinding2(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 5 is the first section, slot 8 the second section and slot 4 the title, in the base
        // constructor's order.
        super(bindingComponent, view, (LinearLayoutCompat) bindings[5], (LinearLayoutCompat) bindings[8],
                (AppCompatTextView) bindings[4]);

        // These two views are cast but neither stored nor bound.
        final CardView cv_left = (CardView) bindings[9];
        final LinearLayoutCompat ll_right = (LinearLayoutCompat) bindings[10];

        // The tags used to find the bound views are cleared once the views are mapped, including
        // the views held by the base class.
        this.firstSection.setTag(null);

        this.secondSection.setTag(null);

        final ConstraintLayout parent = (ConstraintLayout) bindings[0];

        parent.setTag(null);

        this.ivCardLeft = (AppCompatImageView) bindings[1];

        this.ivCardLeft.setTag(null);

        this.ivCardCenter = (AppCompatImageView) bindings[2];

        this.ivCardCenter.setTag(null);

        this.ivCardRight = (AppCompatImageView) bindings[3];

        this.ivCardRight.setTag(null);

        this.llRightTop = (LinearLayoutCompat) bindings[6];

        this.llRightTop.setTag(null);

        this.llRightBottom = (LinearLayoutCompat) bindings[7];

        this.llRightBottom.setTag(null);

        this.title.setTag(null);

        view.setTag(com.phonetracker.location.share.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void setShowImage(@Nullable Boolean showImage) {
        this.showImage = showImage;
        synchronized (this) {
            // Bit 0x10 triggers only the ivCardLeft visibility step in executeBindings.
            mDirtyFlags |= 0x10L;
        }
        // 11 is the id that setVariable routes to setShowImage.
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final void setShowThirdSection(@Nullable Boolean showThirdSection) {
        this.showThirdSection = showThirdSection;
        synchronized (this) {
            // Bit 0x4 triggers only the title visibility step.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void setShowSecondSection(@Nullable Boolean showSecondSection) {
        this.showSecondSection = showSecondSection;
        synchronized (this) {
            // Bit 0x8 triggers only the llRightTop visibility step; the visibility of
            // secondSection is never bound.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags = 0L;

        synchronized (this) {
            // Taking and clearing the bits under the lock means a setter called during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The fields are read once into locals, so each step below works on the same values.
        final SettingsActions viewModel = this.viewModel;

        final Boolean showFirstSection = this.showFirstSection;

        final Boolean showThirdSection = this.showThirdSection;

        final Boolean showSecondSection = this.showSecondSection;

        final Boolean showImage = this.showImage;

        int showImageVisibility, showSecondSectionVisibility, showFirstSectionVisibility, showThirdSectionVisibility;

        RightTopClickAction viewModelRightTopClick;
        RightBottomClickAction viewModelRightBottomClick;
        CardRightClickAction viewModelCardRightClick;
        FirstSectionClickAction viewModelFirstSectionClick;
        CardLeftClickAction viewModelCardLeftClick;
        CardCenterClickAction viewModelCardCenterClick;
        SecondSectionClickAction viewModelSecondSectionClick;

        // The cached actions are reused and pointed at the current view model.
        if ((dirtyFlags & 0x21L) != 0L && viewModel != null) {
            viewModelRightTopClick = rightTopClickAction;
            if (viewModelRightTopClick == null) {
                viewModelRightTopClick = new RightTopClickAction();
                rightTopClickAction = viewModelRightTopClick;
            }
            viewModelRightTopClick.actions = viewModel;
            viewModelRightBottomClick = rightBottomClickAction;
            if (viewModelRightBottomClick == null) {
                viewModelRightBottomClick = new RightBottomClickAction();
                rightBottomClickAction = viewModelRightBottomClick;
            }
            viewModelRightBottomClick.actions = viewModel;
            viewModelCardRightClick = cardRightClickAction;
            if (viewModelCardRightClick == null) {
                viewModelCardRightClick = new CardRightClickAction();
                cardRightClickAction = viewModelCardRightClick;
            }
            viewModelCardRightClick.actions = viewModel;
            viewModelFirstSectionClick = firstSectionClickAction;
            if (viewModelFirstSectionClick == null) {
                viewModelFirstSectionClick = new FirstSectionClickAction();
                firstSectionClickAction = viewModelFirstSectionClick;
            }
            viewModelFirstSectionClick.actions = viewModel;
            viewModelCardLeftClick = cardLeftClickAction;
            if (viewModelCardLeftClick == null) {
                viewModelCardLeftClick = new CardLeftClickAction();
                cardLeftClickAction = viewModelCardLeftClick;
            }
            viewModelCardLeftClick.actions = viewModel;
            viewModelCardCenterClick = cardCenterClickAction;
            if (viewModelCardCenterClick == null) {
                viewModelCardCenterClick = new CardCenterClickAction();
                cardCenterClickAction = viewModelCardCenterClick;
            }
            viewModelCardCenterClick.actions = viewModel;
            viewModelSecondSectionClick = secondSectionClickAction;
            if (viewModelSecondSectionClick == null) {
                viewModelSecondSectionClick = new SecondSectionClickAction();
                secondSectionClickAction = viewModelSecondSectionClick;
            }
            viewModelSecondSectionClick.actions = viewModel;
        } else {
            viewModelRightTopClick = null;
            viewModelSecondSectionClick = null;
            viewModelCardLeftClick = null;
            viewModelCardCenterClick = null;
            viewModelRightBottomClick = null;
            viewModelCardRightClick = null;
            viewModelFirstSectionClick = null;
        }

        // safeUnbox turns null into false, so an unset switch hides the view. Example:
        // setShowFirstSection(null) gives flags 0x2, 0x22 matches, and firstSection becomes GONE.
        if ((dirtyFlags & 0x22L) != 0) {

            showFirstSectionVisibility = ViewDataBinding.safeUnbox(showFirstSection) ? View.VISIBLE : View.GONE;
        } else {

            // Placeholder only: the matching setVisibility below runs under the same mask, so this
            // value is never applied.
            showFirstSectionVisibility = 0;
        }

        // The third section switch is applied to the title.
        if ((dirtyFlags & 0x24L) != 0) {

            showThirdSectionVisibility = ViewDataBinding.safeUnbox(showThirdSection) ? View.VISIBLE : View.GONE;
        } else {

            showThirdSectionVisibility = 0;
        }

        // The second section switch is applied to llRightTop.
        if ((dirtyFlags & 0x28L) != 0) {

            showSecondSectionVisibility = ViewDataBinding.safeUnbox(showSecondSection) ? View.VISIBLE : View.GONE;
        } else {

            showSecondSectionVisibility = 0;
        }

        // The image switch is applied to ivCardLeft.
        if ((dirtyFlags & 0x30L) != 0) {

            showImageVisibility = ViewDataBinding.safeUnbox(showImage) ? View.VISIBLE : View.GONE;
        } else {

            showImageVisibility = 0;
        }

        // All seven targets are reattached together whenever the view-model bit or the invalidate
        // bit is set.
        if ((dirtyFlags & 0x21L) != 0) {

            ViewUtils.setOnClickListener(this.firstSection, viewModelFirstSectionClick);
            ViewUtils.setOnClickListener(this.secondSection, viewModelSecondSectionClick);
            ViewUtils.setOnClickListener(this.ivCardLeft, viewModelCardLeftClick);
            ViewUtils.setOnClickListener(this.ivCardCenter, viewModelCardCenterClick);
            ViewUtils.setOnClickListener(this.ivCardRight, viewModelCardRightClick);
            ViewUtils.setOnClickListener(this.llRightTop, viewModelRightTopClick);
            ViewUtils.setOnClickListener(this.llRightBottom, viewModelRightBottomClick);
        }

        // Each visibility is written only when its own bit or 0x20 is set. Example: after
        // setShowSecondSection(false) the flags are 0x8, so only llRightTop changes, to GONE.
        if ((dirtyFlags & 0x22L) != 0) {

            this.firstSection.setVisibility(showFirstSectionVisibility);
        }

        if ((dirtyFlags & 0x30L) != 0) {

            this.ivCardLeft.setVisibility(showImageVisibility);
        }

        if ((dirtyFlags & 0x28L) != 0) {

            this.llRightTop.setVisibility(showSecondSectionVisibility);
        }

        if ((dirtyFlags & 0x24L) != 0) {

            this.title.setVisibility(showThirdSectionVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending as long as any bit is set; executeBindings clears them all.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so the next pass rewrites all
            // listeners and visibilities.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids match those each setter passes to notifyPropertyChanged: 5 view model, 10 first,
        // 11 image, 12 third, 17 second; any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (variableId == 5) {
            setViewModel((SettingsActions) variable);
        } else if (variableId == 10) {
            setShowFirstSection((Boolean) variable);
        } else if (variableId == 11) {
            setShowImage((Boolean) variable);
        } else if (variableId == 12) {
            setShowThirdSection((Boolean) variable);
        } else if (variableId == 17) {
            setShowSecondSection((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setViewModel(@Nullable SettingsActions viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 triggers only the click-listener step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public final void setShowFirstSection(@Nullable Boolean showFirstSection) {
        this.showFirstSection = showFirstSection;
        synchronized (this) {
            // Bit 0x2 triggers only the firstSection visibility step.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so there is never a field change to handle.
        return false;
    }
}
