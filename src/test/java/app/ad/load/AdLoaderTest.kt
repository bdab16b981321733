/*
 * Checks under Robolectric that each of the three ad loaders builds one load task for its own
 * placement, carrying the extras put on it. Each loader must then report a failed load when no ad
 * arrives, end complete, have its own ad type, and let stopAutoLoad clear the automatic next load.
 * Each loader is subclassed so that createAd records the placement and params before returning the
 * task the superclass built.
 */
package app.ad.load

import android.content.Context
import callback.AdRequestListener
import com.blankj.utilcode.util.Utils
import com.optimobi.ads.ad.data.OptAdInfoInner
import com.optimobi.ads.optAdApi.listener.OptAdLoadListener
import core.AdLoader
import core.BaseAdLoader
import core.BaseAdLoaderOne
import core.BaseAdLoaderThree
import core.BaseAdLoaderTwo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import task.AdLoadTask

@RunWith(RobolectricTestRunner::class)
class AdLoaderTest {
    /**
     * One entry per created task, in creation order, shared by all three loaders.
     */
    private val tasks = mutableListOf<Pair<String, Map<String, Any>>>()

    private fun record(placementId: String, params: Map<String, Any>, task: AdLoadTask): AdLoadTask {
        // toMap copies the params, so later changes to the loader's map don't alter what was
        // recorded.
        tasks += placementId to params.toMap()
        return task
    }

    /**
     * Reads the private autoLoadNext field, declared on BaseAdLoader, by reflection.
     */
    private fun autoLoadNext(loader: AdLoader) =
        BaseAdLoader::class.java.getDeclaredField("autoLoadNext").apply { isAccessible = true }.getBoolean(loader)

    @Test
    fun eachLoaderLoadsItsPlacementAndHearsNoAd() {
        Utils.init(RuntimeEnvironment.getApplication())
        // Each override passes p and taskParams to record, then returns the superclass's task
        // unchanged.
        val loaders: List<AdLoader> = listOf(
            object : AdLoaderOne("placement-1") {
                override fun createAd(c: Context, f: Long, p: String, s: String, i: OptAdInfoInner, l: AdRequestListener) =
                    record(p, taskParams, super.createAd(c, f, p, s, i, l))
            },
            object : AdLoaderTwo("placement-2") {
                override fun createAd(c: Context, f: Long, p: String, s: String, i: OptAdInfoInner, l: AdRequestListener) =
                    record(p, taskParams, super.createAd(c, f, p, s, i, l))
            },
            object : AdLoaderThree("placement-3") {
                override fun createAd(c: Context, f: Long, p: String, s: String, i: OptAdInfoInner, l: AdRequestListener) =
                    record(p, taskParams, super.createAd(c, f, p, s, i, l))
            },
        )
        val types = listOf(BaseAdLoaderOne.AD_TYPE, BaseAdLoaderTwo.AD_TYPE, BaseAdLoaderThree.AD_TYPE)
        for ((index, loader) in loaders.withIndex()) {
            val failures = mutableListOf<String>()
            loader.putExtra("k", "v")
            // configure starts the load; the failure callback must have run before it returns,
            // because the assertions follow at once.
            loader.configure(true, object : OptAdLoadListener {
                override fun onAdLoadFailed(placementId: String, errorCode: Int, errorMessage: String) {
                    failures += placementId
                }
            })
            // tasks.last() is the task this loader just created, and it must carry the extra put
            // above.
            assertEquals("placement-${index + 1}" to mapOf<String, Any>("k" to "v"), tasks.last())
            assertEquals(listOf("placement-${index + 1}"), failures)
            assertTrue(loader.isLoadComplete())
            assertEquals(types[index], loader.adType)
            // After configure(true, ...) the loader is set to load again automatically;
            // stopAutoLoad turns that off and leaves the finished load complete.
            assertTrue(autoLoadNext(loader))
            loader.stopAutoLoad()
            assertFalse(autoLoadNext(loader))
            assertTrue(loader.isLoadComplete())
        }
        // Three tasks means each loader created exactly one, and three distinct types means no two
        // loaders share an ad type.
        assertEquals(3, tasks.size)
        assertEquals(3, types.toSet().size)
    }
}
