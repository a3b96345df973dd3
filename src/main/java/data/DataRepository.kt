package data

import kotlinx.coroutines.CoroutineDispatcher
import tormevan.app.data.sumsub.SumsubApi

/** The ID-verification token source: the endpoint and the dispatcher ([store]) its requests run on. */
class DataRepository(val api: SumsubApi, val store: CoroutineDispatcher)
