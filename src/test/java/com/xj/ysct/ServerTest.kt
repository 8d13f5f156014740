/*
 * Robolectric tests that run view models and the WeChat entry activity against a local
 * MockWebServer. Before each test the server starts, API.BASE_HOST points at it, and the tourist
 * flag is reset, because both are global and earlier tests change them. Responses are queued with
 * answer and served one per request, in order. takeRequest then checks what the app sent.
 */
package com.xj.ysct

import androidx.lifecycle.ViewModelProvider
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.xj.module.mine.viewmodel.UserInfoViewModel
import com.xj.ysct.viewmodule.InfoCollectViewModel
import com.xj.ysct.wxapi.WXEntryActivity
import configs.API
import configs.Constants
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ServerTest {

    private val server = MockWebServer()

    @Before
    fun start() {
        server.start()
        API.BASE_HOST = server.url("/").toString()
        Constants.IS_TOURIST = true
    }

    @After
    fun stop() = server.shutdown()

    private fun answer(body: String, code: Int = 200) = server.enqueue(MockResponse().setResponseCode(code).setBody(body))

    /**
     * Calls getCategory, then waits until the LiveData emits. It returns null both when the model
     * posts null and when nothing arrives within await's five seconds.
     */
    private fun category(): List<*>? {
        val model = InfoCollectViewModel()
        model.getCategory()
        var posted = false
        model.infoListLiveData.observeForever { posted = true }
        await { if (posted) true else null }
        return model.infoListLiveData.value
    }

    @Test
    fun categoriesArePostedOnlyForErrorCodeZero() {
        answer("""{"error_code":0,"data":[{"id":3,"name":"音乐"}]}""")
        assertEquals("[InfoCategoryEntity(id=3, name=音乐)]", category().toString())
        answer("""{"error_code":1,"data":[]}""")
        assertNull(category())
        answer("oops", 500)
        assertNull(category())
        // With the server stopped, the call cannot connect, which covers the failed-request path.
        server.shutdown()
        assertNull(category())
    }

    @Test
    fun uploadPostsWhetherTheServerAccepted() {
        val model = InfoCollectViewModel()
        answer("""{"error_code":0}""")
        model.uploadUserTag("1,2", 1)
        assertEquals(true, await { model.uploadLiveData.value })
        // The comma in 1,2 is form-encoded as %2C.
        assertTrue(server.takeRequest().body.readUtf8().contains("category_ids=1%2C2&sex=1"))
        answer("""{"error_code":5}""")
        model.uploadUserTag("1", 2)
        // takeIf keeps await polling while the earlier true is still held, until false replaces
        // it.
        assertEquals(false, await { model.uploadLiveData.value?.takeIf { !it } })
    }

    /**
     * Whatever the response, the entry activity is expected to finish after handling it.
     */
    private fun respond(resp: BaseResp): WXEntryActivity {
        val wx = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        wx.onResp(resp)
        assertTrue(wx.isFinishing)
        return wx
    }

    private fun login(state: String?) = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code"; this.state = state }

    @Test
    fun weChatLoginWhileTouristElseBind() {
        // The view model comes from the launched activity's provider, so this instance is the one
        // expected to receive the login answer.
        val model = ViewModelProvider(launch()).get(UserInfoViewModel::class.java)
        answer("""{"error_code":0}""")
        respond(login(null))
        assertEquals(true, await { model.loginLiveData.value })
        assertEquals("/api/user/wechat_login", server.takeRequest().path)
        assertFalse(Constants.IS_TOURIST)

        // The user is no longer a tourist, so each state binds: a bare state sends type 1, and
        // wechatBind_3 sends the suffix 3.
        for ((state, type) in listOf("other" to "1", "wechatBind_3" to "3")) {
            answer("""{"error_code":0}""")
            respond(login(state))
            val request = server.takeRequest()
            assertEquals("/api/user/bind_wechat", request.path)
            assertEquals("code=wx-code&type=$type", request.body.readUtf8())
        }
        Constants.IS_TOURIST = true
        answer("""{"error_code":0}""")
        // A wechatBind state binds even for a tourist: the form body is the bind one, with type 1.
        respond(login("wechatBind"))
        assertEquals("code=wx-code&type=1", server.takeRequest().body.readUtf8())
    }

    @Test
    fun answersShowTheirToasts() {
        launch()
        val share = { code: Int -> SendMessageToWX.Resp().apply { errCode = code } }
        val auth = { code: Int -> SendAuth.Resp().apply { errCode = code } }
        for ((resp, text) in listOf(share(BaseResp.ErrCode.ERR_OK) to "分享成功",
                share(BaseResp.ErrCode.ERR_USER_CANCEL) to "分享取消", share(BaseResp.ErrCode.ERR_AUTH_DENIED) to "微信分享被拒绝",
                auth(BaseResp.ErrCode.ERR_USER_CANCEL) to "微信授权取消", auth(BaseResp.ErrCode.ERR_AUTH_DENIED) to "微信授权被拒绝")) {
            respond(resp)
            assertEquals(text, ShadowToast.getTextOfLatestToast())
        }
        // An auth failure with ERR_COMM must add no toast, so the count stays the same.
        val shown = ShadowToast.shownToastCount()
        respond(auth(BaseResp.ErrCode.ERR_COMM))
        assertEquals(shown, ShadowToast.shownToastCount())
    }
}
