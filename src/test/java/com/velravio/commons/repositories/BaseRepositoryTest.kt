/*
 * Tests how BaseRepository.safeApiCall turns a call's outcome into a ResultWrapper. A response
 * with bizCode 10000 becomes Success, and any other code becomes a GenericError with a null code
 * that holds the response. An IOException maps to the NetworkError object. An HttpException keeps
 * its status and its parsed error body, and any other exception gives a GenericError with both
 * fields null.
 */
package com.velravio.commons.repositories

import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.HTTPResponse
import com.velravio.commons.remote.model.ResultWrapper
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest {

    @Before
    fun setUp() {
        // Every test starts with VelraVioManager initialised on the Robolectric application.
        VelraVioManager.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun onlyBizCode10000IsASuccess() = runBlocking {
        val ok = HTTPResponse(10000, "success", data = "games")
        assertEquals(ResultWrapper.Success(ok), BaseRepository.safeApiCall { ok })

        val refused = HTTPResponse<String>(9005, "game not available")
        // A 9005 reply is returned whole as the error; code stays null because no HTTP status was
        // involved.
        assertEquals(ResultWrapper.GenericError(null, refused), BaseRepository.safeApiCall { refused })
    }

    @Test
    fun failuresKeepTheirCauseAndTheErrorBody() = runBlocking {
        // assertSame, because NetworkError is a single shared object.
        assertSame(ResultWrapper.NetworkError, BaseRepository.safeApiCall<HTTPResponse<String>> { throw IOException() })

        val body = """{"bizCode":403,"message":"token expired"}""".toResponseBody("application/json".toMediaType())
        val http = HttpException(Response.error<Any>(403, body))
        val result = BaseRepository.safeApiCall<HTTPResponse<String>> { throw http } as ResultWrapper.GenericError
        // 403 appears twice: here as the HTTP status, and below as the bizCode parsed from the
        // error body.
        assertEquals(403, result.code)
        assertEquals(403, result.error?.bizCode)
        assertEquals("token expired", result.error?.message)

        // error("x") throws IllegalStateException, which is neither a network nor an HTTP failure.
        assertEquals(ResultWrapper.GenericError(null, null), BaseRepository.safeApiCall<HTTPResponse<String>> { error("x") })
    }
}
