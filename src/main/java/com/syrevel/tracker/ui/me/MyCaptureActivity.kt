package com.syrevel.tracker.ui.me

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import app.binding.BaseScannerBinding
import app.dispatch.DispatchListener
import base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.journeyapps.barcodescanner.CaptureManager
import com.google.zxing.client.android.Intents
import com.phonetracker.location.share.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's QR scanner (zxing-android-embedded's capture screen with its own layout): the camera
 * view, close, torch, and a picture from the gallery (DispatchListener), decoded here.
 */
class MyCaptureActivity : BaseActivity<BaseScannerBinding>() {

    private lateinit var capture: CaptureManager
    private var torchOn = false
    private var savedState: Bundle? = null

    private val pickLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            DispatchListener(this, 13).onActivityResult(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun createBinding(): ViewBinding =
        DataBindingUtil.setContentView<BaseScannerBinding>(this, R.layout.activity_zxing_layout)

    override fun initView() {
        capture = CaptureManager(this, binding.scannerView)
        capture.initializeFromIntent(intent, savedState)
        capture.decode()
        binding.closeButton.setOnClickListener { finish() }
        binding.flashButton.setOnClickListener {
            torchOn = !torchOn
            if (torchOn) binding.scannerView.setTorchOn() else binding.scannerView.setTorchOff()
        }
        binding.cameraButton.setOnClickListener {
            pickLauncher.launch(Intent(Intent.ACTION_PICK).setType("image/*"))
        }
    }

    override fun initData() {
    }

    /** Reads a QR code from the picture at [uri]; a code found ends the scan with it, as the camera would. */
    suspend fun decodeImage(uri: Uri) {
        val decoded = withContext(Dispatchers.IO) {
            val bitmap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: return@withContext null
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            try {
                MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: NotFoundException) {
                null
            }
        }
        withContext(Dispatchers.Main) {
            if (decoded == null) {
                ToastUtils.showShort(getString(R.string.pt999_scan_error_txt))
                return@withContext
            }
            val result = Intent(Intents.Scan.ACTION)
            result.putExtra(Intents.Scan.RESULT, decoded.text)
            result.putExtra(Intents.Scan.RESULT_FORMAT, decoded.barcodeFormat.toString())
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
