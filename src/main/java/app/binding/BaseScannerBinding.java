/*
 * Parent type for the barcode scanner screen, exposing the scanner view and its three buttons, all
 * mapped by ScannerBinding and passed in through the constructor; it declares no variables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class BaseScannerBinding extends ViewDataBinding {
    public static final int NONE = 0;

    @NonNull
    public final AppCompatImageView cameraButton;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView flashButton;

    @NonNull
    public final DecoratedBarcodeView scannerView;

    /**
     * The parameter order differs from the slot order, so ScannerBinding passes slots 3, 2, 4 and
     * 1 in that order.
     */
    public BaseScannerBinding(Object _bindingComponent, View _root, AppCompatImageView cameraButton,
            AppCompatImageView closeButton, AppCompatImageView flashButton, DecoratedBarcodeView scannerView) {
        super(_bindingComponent, _root, 0);
        this.cameraButton = cameraButton;
        this.closeButton = closeButton;
        this.flashButton = flashButton;
        this.scannerView = scannerView;
    }
}
