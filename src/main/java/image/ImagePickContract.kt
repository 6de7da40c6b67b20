package image

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions

/**
 * Opens the QR scanner with the given options; the result is the scan's ScanIntentResult, typed
 * loosely so that one callback class can take it beside other kinds of results.
 */
class ImagePickContract : ActivityResultContract<ScanOptions, Any?>() {
    private val scanContract = ScanContract()

    override fun createIntent(context: Context, input: ScanOptions): Intent =
        scanContract.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        scanContract.parseResult(resultCode, intent)
}
