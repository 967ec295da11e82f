package app.consent.sync

/**
 * Fetches the vendor list through the view model's service.
 */
internal class VendorListFetchTask(private val viewModel: ConsentViewModel) {

    suspend fun run() = viewModel.vendorListService.fetchVendorList()
}
