/*
 * Shows a Boleto deposit slip built from a trade passed in the launching intent, lets the user
 * save the slip's PDF, and checks the trade's status when they continue. onCreate picks the intent
 * payload by its source flag and hands the gateway JSON, trade id and amount to showBoletoData.
 * That call fills the screen and stores tradeId and pdfLink, which both the lazy downloader and
 * the next button read later. The download path runs through an optional storage-permission check
 * into FileDownloader, and the next button sends the fetched trade to handleTradeResponse.
 */
package com.elnetia.android.globalpay.payluqa

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.renvato.app.android.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorrimex.android.permission.PermissionActivity
import com.dorrimex.android.permission.StoragePermission
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BankTradeData
import com.elnetia.android.data.BankTradeResponse
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.fileprovider.MyFileProvider
import com.elnetia.android.globalpay.data.BoletoGatewayData
import com.elnetia.android.globalpay.viewmodel.GlobalPayViewModel
import com.elnetia.android.transaction.TransactionSuccessfulActivity
import com.elnetia.plugin.elmelio.data.Transaction
import di.AppRouter
import di.FileOpenHelper
import di.ToastUtils
import ec.BoletoDownloadBinding
import g8.PermissionCallback
import pindialog.PinDialogHelper
import ky.Logger
import ph.RouteFactory
import qh.DownloadListener
import qh.FileDownloader
import qh.FileDownloader.DownloadResult
import te.WebUrlBuilder
import v7.Resource
import bg.NavTarget
import com.elnetia.standin.StandIn
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class BoletoDownloadActivity : PayluqaBaseActivity() {
    private val viewModel: GlobalPayViewModel by viewModels()
    lateinit var binding: BoletoDownloadBinding
    /**
     * Built on first access from the tradeId and pdfLink current at that moment, so showBoletoData
     * must run before the first download; later changes to either field do not reach the
     * downloader. A null tradeId makes the file name start with the text null.
     */
    private val fileDownloader: FileDownloader by lazy {
        val fileName = "${tradeId}_Boleto_Deposit.pdf"
        FileDownloader.create(this, pdfLink, fileName)
    }

    private var pdfLink: String? = null
    private var tradeId: String? = null
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BoletoDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing flag counts as 1. Any value other than 1 or 2 skips showBoletoData, leaving
        // tradeId and pdfLink null, so the next button does nothing.
        when (intent.getIntExtra("boleto_from", 1)) {
            // Source 1 carries a BankTradeResponse whose gatewayResponse holds the JSON; source 2
            // carries a Transaction whose linkText plays that role.
            1 -> intent.extras?.let { extras ->
                val response = extras.getParcelable<BankTradeResponse>("trade_response")
                showBoletoData(
                    response?.gatewayResponse,
                    response?.tradeId,
                    response?.initAmount?.toString()
                )
            }

            2 -> intent.extras?.let { extras ->
                val response = extras.getParcelable<Transaction>("trade_response")
                showBoletoData(
                    response?.linkText,
                    response?.tradeId,
                    response?.initAmount?.toString()
                )
            }
        }
        binding.downloadButton.apply {
            setText(R.string.component_boleto_deposit_info__download)
            // The button stays disabled until the download listener's onFinish or a permission
            // denial turns it back on,
            // so a second tap cannot start an overlapping download.
            setOnClickListener {
                checkPermissionAndDownload()
                isEnabled = false
            }

        }
        binding.nextButton.apply {
            setButtonText(R.string.common_functions__next)
            setOnClickListener {
                // Each tap makes a fresh request and observer; with no tradeId the tap is ignored.
                tradeId?.let { id ->
                    val tradeDetailsLiveData = viewModel.getTradeDetail(id)
                    tradeDetailsLiveData.observe(this@BoletoDownloadActivity) { resource ->
                        hideLoading()
                        when (resource) {
                            is Resource.Success -> handleTradeResponse(resource.data)
                            is Resource.Error -> {
                                ToastUtils.show(
                                    R.string.common_feedback__something_went_wrong_please_try_again_later_thank_you,
                                    Toast.LENGTH_SHORT
                                )

                                Logger.tag("FT_INT").error(resource.throwable)
                            }

                            is Resource.Loading -> showLoading()
                            Resource.Idle -> Unit
                        }
                        // Keep observing until the request has finished loading
                        if (resource !is Resource.Loading) {
                            // Dropping the observer after the first non-loading state stops one
                            // tap from handling the same result again later.
                            tradeDetailsLiveData.removeObservers(this@BoletoDownloadActivity)
                        }
                    }
                }
            }
        }
        binding.backButton.setOnClickListener { finish() }
        binding.homeButton.setOnClickListener {
            AppRouter.router()
                .navigate(RouteFactory.buildUrl(NavTarget.HOME))
        }
        binding.howToDepositText.setOnClickListener {
            val url =
                WebUrlBuilder.getUrl("/m/help#/how-to-play/others/deposit")
            AppRouter.router().navigate(url)
        }
    }

    private fun checkPermissionAndDownload() {
        // When no permission is needed, the download starts at once.
        if (MyFileProvider.needsStoragePermission()) {
            PermissionActivity.startWithPermissionCheck(
                this,
                StoragePermission,
                object : PermissionCallback {
                    override fun onGranted() {
                        downloadPdf()
                    }

                    override fun onDenied() {
                        ToastUtils.showShort(R.string.common_functions__permission_denied)
                        binding.downloadButton.isEnabled = true
                    }
                })
        } else {
            downloadPdf()
        }
    }

    private fun buildBarcodeUrl(barcode: String): GlideUrl {
        // The barcode image comes from the wallet barcode generator, sized by the width and height
        // query values, with the last access token sent as the Authorization header; that token is
        // read when this URL is built.
        return GlideUrl(
            "${StandIn.baseUrl()}pocket/v1/wallet/barcodeGenerator/${barcode}?width=1&height=80",
            LazyHeaders.Builder()
                .addHeader("Authorization", AccountHelper.getInstance().lastAccessToken)
                .build()
        )
    }

    private fun downloadPdf() {
        fileDownloader.download(object : DownloadListener {
            override fun onProgress(progress: Int) {

            }

            override fun onStart() {
                ToastUtils.showShort(R.string.app_common__toast_download_start)
            }

            // Every result other than SUCCESS gets the same failure toast.
            override fun onFinish(status: DownloadResult) {
                when (status) {
                    DownloadResult.SUCCESS -> {
                        ToastUtils.showShort(R.string.app_common__toast_download_completed)

                    }
                    else -> ToastUtils.showShort(R.string.app_common__toast_download_failed)
                }
                binding.downloadButton.isEnabled = true
            }

            override fun createNotificationIntent(file: File): Intent? {
                // Null means no notification intent is supplied.
                return null
            }

            override fun createOpenIntent(file: File): Intent {
                // Supplies the intent used to open the saved PDF with a viewer.
                return FileOpenHelper.createViewIntent(this@BoletoDownloadActivity, file)
            }
        })
    }

    private fun showBoletoData(gatewayResponse: String?, tradeId: String?, initAmount: String?) {
        // Gson returns null for a null string, and every later use of boletoData is null-safe, so
        // the screen still fills with defaults; malformed JSON throws instead.
        val boletoData = Gson().fromJson<BoletoGatewayData>(
            gatewayResponse,
            object : TypeToken<BoletoGatewayData>() {}.type
        )

        // The amount is given in ten-thousandths of the currency unit
        binding.amountText.text = getString(
            R.string.boleto_barcode_page_amount,
            initAmount?.toDouble()?.div(10000) ?: 0.0
        )
        // Stored here for the next button and for the downloader's file name.
        this.tradeId = tradeId
        binding.currencyText.text = AccountHelper.getInstance().currencyCodeForInt
        // Hide the last five characters of the CPF
        binding.cpfText.text = boletoData?.cpf?.let {
            // Example: an 11-character value "abcdefghijk" shows as "abcdef*****". A value shorter
            // than five characters is shown unmasked.
            if (it.length >= CPF_MASKED_LENGTH) "${it.substring(0, it.length - CPF_MASKED_LENGTH)}*****" else it
        }
        // A missing deadline formats the zero instant in the device time zone instead of leaving
        // the field empty.
        binding.deadlineText.text = dateFormat.format(boletoData?.deadline ?: 0L)
        // Stays null when the JSON has no link; the downloader is created from whatever value is
        // here at the first download.
        pdfLink = boletoData?.pdfLink
        boletoData?.barcode?.let {
            // With no barcode, the image view keeps whatever it had before.
            AppRouter.imageLoader().loadUrlInto(buildBarcodeUrl(it), binding.barcodeImage)
        }
    }

    // Trade status: 20 succeeded, 10 pending, 80 needs a withdrawal PIN, anything else failed
    private fun handleTradeResponse(it: BaseResponse<BankTradeData>) {
        // A response with no data falls through to the failure dialog.
        when (it.data?.status) {
            20 -> {
                val intent = Intent(this@BoletoDownloadActivity, TransactionSuccessfulActivity::class.java)
                intent.putExtra("trade_id", tradeId)
                intent.putExtra("phone_number", it.data?.phoneNo)
                // The amount is passed as text, unlike the Long-style values it comes from.
                intent.putExtra("trade_amount", it.data?.payAmount.toString())
                intent.putExtra("transaction_type", BOLETO_PAY)
                startActivity(intent)
            }
            10 -> {
                showResultDialog(
                    getString(R.string.page_payment__pending_request),
                    it.message,
                    true
                )
            }
            80 -> {
                PinDialogHelper.showSetPinDialog(
                    this,
                    supportFragmentManager,
                    R.drawable.set_up_withdrawal_pin,
                    it.message
                )
            }
            else -> {
                showResultDialog(
                    getString(R.string.page_payment__failed_to_deposit),
                    it.message,
                    true
                )
            }
        }
    }

    private companion object {
        private const val CPF_MASKED_LENGTH = 5
        private const val BOLETO_PAY = 1
    }
}
