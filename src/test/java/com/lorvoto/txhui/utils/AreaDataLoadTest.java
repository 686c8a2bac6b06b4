/*
 * Runs TPApplication.initArea with RxJava's io scheduler swapped for a trampoline, so the province
 * load finishes on the test thread before initArea returns. areaData is null before the call;
 * afterwards it holds the provinces, their cities and the districts in file order.
 */
package com.lorvoto.txhui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lorvoto.txhui.app.TPApplication;
import com.lorvoto.txhui.mvp.model.entity.AreaBean;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The area data as MainActivity asks for it: TPApplication.initArea -> ApiUtils.loadProvinces ->
 * AreaListLoader reads the asset province.json -> AreaDataConsumer stores it in areaData.
 */
@RunWith(RobolectricTestRunner.class)
public class AreaDataLoadTest {

    @After
    public void tearDown() {
        // Puts the default schedulers back so the swap does not reach other tests in the same JVM.
        RxJavaPlugins.reset();
    }

    @Test
    public void initAreaLoadsProvincesWithTheirCities() {
        // This must be set before initArea. Without it the load would run on another thread, and
        // getAreaData at the next read could still be null.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        TPApplication app = (TPApplication) RuntimeEnvironment.getApplication();
        assertNull(app.getAreaData());

        app.initArea();

        List<AreaBean> provinces = app.getAreaData();
        assertNotNull(provinces);
        assertEquals(7, provinces.size());
        // Index 0 is the "不限" entry, so real provinces start at 1; 广东省 is at 3 and 江苏省 at 5.
        assertEquals("不限", provinces.get(0).getName());
        AreaBean guangdong = provinces.get(3);
        assertEquals("广东省", guangdong.getName());
        assertEquals("广州市", guangdong.getCityList().get(1).getName());
        // getArea gives district names as strings; 天河区 is the third district of the second city.
        assertEquals("天河区", guangdong.getCityList().get(1).getArea().get(2));
        assertEquals("江苏省", provinces.get(5).getName());
        assertEquals(4, provinces.get(5).getCityList().size());
    }
}
