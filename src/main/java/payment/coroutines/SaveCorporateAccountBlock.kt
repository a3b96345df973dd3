/*
 * Holds the fields of a corporate-account save request and sends them through the repository api
 * each time it is invoked.
 */
package payment.coroutines

import tormevan.app.data.payment.SaveCorporateAccountBody

class SaveCorporateAccountBlock(private val repository: PaymentRepository, private val companyId: Int?, private val metadata: Map<String, String>?, private val bankName: String, private val accountNumber: String?) {
    /**
     * companyId, metadata and accountNumber may be null, but bankName never is.
     */
    suspend operator fun invoke() = repository.api.saveCorporateAccount(SaveCorporateAccountBody(
        companyId = companyId,
        metadata = metadata,
        bankName = bankName,
        accountNumber = accountNumber
    ))
}
