/*
 * Shows a full-window loading dialog while an ad loads; it cannot be cancelled by the user and
 * loads no data.
 */
package app.dialog2

import app.binding.LinearRootBinding
import app.util.setEdgeToEdge
import base.BaseDialogFragment

/**
 * 广告加载中弹窗
 */
class AdLoadingDialog : BaseDialogFragment<LinearRootBinding>() {

    override fun createBinding(): LinearRootBinding =
        LinearRootBinding.inflate(layoutInflater)

    override fun initView() {
        dialog?.window?.setEdgeToEdge()
        isCancelable = false
    }

    override fun initData() = Unit
}
