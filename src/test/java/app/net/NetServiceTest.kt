/*
 * Integration tests that start a Python stub server on port 18080 before any test, set the base
 * URL property to it, and run each NetService call against it. The companion's init waits for the
 * port. A lazily fetched token from one login is then shared by every test, so the stub's state
 * builds up across tests. Each test uses its own video ids to stay independent of the others.
 */
package app.net

import kotlinx.coroutines.runBlocking
import org.junit.*
import org.junit.Assert.assertEquals
import retrofit2.HttpException
import java.lang.ProcessBuilder.Redirect.DISCARD
import java.net.Socket

class NetServiceTest {
    companion object {
        private val stub = ProcessBuilder("python3", "stubs/api_server.py", "18080").redirectOutput(DISCARD).redirectError(DISCARD).start()

        init {
            System.setProperty("api.base.url", "http://127.0.0.1:18080/")
            // Polls every 100 ms until a socket connects. The loop also stops if the stub process
            // exits, which leaves the later calls to fail.
            while (stub.isAlive && runCatching { Socket("127.0.0.1", 18080).close() }.isFailure) Thread.sleep(100)
        }

        private val token by lazy { runBlocking { NetService.login("1", "1", "ann", "", "", "", "d")["user_token"].asString } }

        @AfterClass @JvmStatic fun stopStub() = stub.destroy()
    }

    private fun job(block: suspend NetService.() -> Unit) = runBlocking { NetService.block() }

    /**
     * Maps a normal return to 200 and an HttpException to its status code. Any other exception
     * still fails the test.
     */
    private suspend fun status(call: suspend () -> Any) = try { call(); 200 } catch (e: HttpException) { e.code() }

    @Test fun signInAndProfile() = job {
        getCaptcha("ann")
        assertEquals("ann", postUserInfo(token)["account"].asString)
        assertEquals(400, status { login("1", "1", "", "", "", "", "d") })
        assertEquals(403, status { active(token, "CODE", "d") })
    }

    @Test fun splashLandingJoinAndMinorReport() = job {
        getSplashDate()
        joinCourse(token, "1", "", "d")
        assertEquals("[\"1\"]", getLandingPageList("k", token)["joined"].toString())
        assertEquals("7", reportMinor("7", "age", token)["minor_ta_rate"].asString)
    }

    @Test fun videoDetailLikeCollectAndFootprint() = job {
        postVideoLike(token, "12")
        assertEquals("[\"ann\"]", postVideoCollect(token, "12")["collected_by"].toString())
        postVideoCollectCancel(token, "12")
        // Expects likes 1 and an empty collected_by because the collect above was cancelled, so
        // this check depends on the call order within this test.
        assertEquals("""{"likes":1,"collected_by":[],"comments":[]}""", getVideoDetail("12", "1", token, "0").toString())
        assertEquals("[\"12\"]", postFootPrint(token, "12")["footprints"].toString())
    }

    @Test fun commentAndItsThread() = job {
        val id = postVideoComment(token, "11", "Nice", "nice.txt")["comment_id"].asString
        postCommentReply(id, token, "Thanks", "1")
        postCommentLike(id, token)
        assertEquals("""{"comment_id":"$id","title":"Nice","contents_path":"nice.txt","likes":1,"replies":[{"contents":"Thanks","type_id":"1"}]}""",
            postCommentDetail(id, "11", "1").toString())
    }

    @Test fun payOrdersStayUnpaid() = job {
        assertEquals(false, createAliPayOrder("1", "1", "11", token, "vip", 1, 30)["paid"].asBoolean)
        assertEquals(false, createWXPayOrder("1", "1", "11", token, "vip", 1, 30)["paid"].asBoolean)
    }
}
