package server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The stub server's rules the app's jobs rest on: paging, the login sign, tasks reaching done, unpaid orders. */
class StubServerTest {
    private val base = "http://localhost:${StubServer.start(0)}/api/"
    private val client = OkHttpClient()
    private var headers = mapOf<String, String>()

    @After
    fun stop() = StubServer.stop()

    private fun call(path: String, form: Map<String, String>? = null, json: String? = null): JsonObject {
        val request = Request.Builder().url(base + path)
        headers.forEach { (k, v) -> request.addHeader(k, v) }
        if (form != null) request.post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build())
        if (json != null) request.post(json.toRequestBody("application/json".toMediaType()))
        return client.newCall(request.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun login(code: String): JsonObject {
        val sign = StubServer.md5(StubServer.md5("code=$code" + "ipm") + "ipm")
        assertEquals(403, call("user/login/wechat", mapOf("code" to code, "sign" to "x"))["code"].asInt)
        val user = call("user/login/wechat", mapOf("code" to code, "sign" to sign))["data"].asJsonObject
        headers = mapOf("userId" to user["userId"].asString, "token" to user["token"].asString)
        return user
    }

    @Test
    fun pagesExamplesWithRecommendedFirst() {
        val first = call("example/list?categoryId=0&page=1&pageSize=5&shuffle=1")["data"].asJsonObject
        val last = call("example/list?categoryId=0&page=5&pageSize=5&shuffle=1")["data"].asJsonObject
        val counts = listOf(first["pageIdx"], first["extra"].asJsonObject["recommendationCount"], first["pageCount"], first["dataCount"])
        assertEquals(listOf(1, 3, 5, 5), counts.map { it.asInt })
        assertEquals(2, last["data"].asJsonArray.size())
        assertEquals(4, call("example/list?categoryId=2&page=1&pageSize=20&shuffle=0")["data"].asJsonObject["dataSum"].asInt)
    }

    @Test
    fun loginFindsTheUserAndTaskReachesDone() {
        assertEquals(401, call("user/info")["code"].asInt)
        val user = login("code-a")
        assertEquals(user["userId"], login("code-a")["userId"])
        assertEquals(user["userId"], call("user/info")["data"].asJsonObject["userId"])
        val taskNo = call("task/submit", json = """{"scaleId":3,"styleId":1,"artistId":1,"description":"猫","uImage":""}""")["data"].asJsonObject["taskNo"].asString
        assertEquals(1, call("task/list?status=1&page=1&pageSize=20")["data"].asJsonObject["dataSum"].asInt)
        val polls = (1..3).map { call("task/details?taskNo=$taskNo")["data"].asJsonObject }
        assertEquals(listOf(1, 2, 2), polls.map { it["status"].asInt })
        assertTrue(polls[1]["image"].asString.endsWith("/image/painting.png"))
        assertEquals(1, call("task/statistics")["data"].asJsonObject["done"].asJsonObject["imageCount"].asInt)
    }

    @Test
    fun ordersStayUnpaidUntilATestPaysThem() {
        login("code-b")
        val tradeNo = call("pay/wechat", json = """{"goodId":"3","singlePayDubberId":0}""")["data"].asJsonObject["signature"].asJsonObject["prepayid"].asString
        val state = { client.newCall(Request.Builder().url(base.replace("api/", "pay/state?tradeNo=$tradeNo")).build()).execute().use { it.body!!.string() } }
        assertEquals("""{"paid":false}""", state())
        assertEquals(0, call("user/info")["data"].asJsonObject["vipGrade"].asInt)
        assertTrue(StubServer.markPaid(tradeNo))
        assertEquals("""{"paid":true}""", state())
        assertEquals(1, call("user/info")["data"].asJsonObject["vipGrade"].asInt)
    }
}
