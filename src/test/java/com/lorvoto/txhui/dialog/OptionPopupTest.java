/*
 * Loads option sources from the app's data (provinces, cities and fees) and feeds the province
 * source into an OptionPopup through a plain ArrayAdapter. It checks which rows are listed and
 * that a tap selects the source's row and passes the source itself to the listener. It also checks
 * how a selected row maps to text and to an id.
 */
package com.lorvoto.txhui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorvoto.txhui.bean.PrivinceCode;
import com.lorvoto.txhui.config.CalendarConfig;
import com.lorvoto.txhui.option.CitySource;
import com.lorvoto.txhui.option.FeeSelector;
import com.lorvoto.txhui.option.OptionItem;
import com.lorvoto.txhui.option.ProvinceSource;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The drop-down of the forms: it lists the option list it is given (provinces from the app's
 * province.json) and a tap selects that row in the list before the listener hears of it.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionPopupTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void tapSelectsTheRowInTheOptionList() {
        ProvinceSource provinces = new ProvinceSource(activity);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        OptionPopup popup = new OptionPopup(activity, 300);
        // A one-element array lets the listener lambda record what it was given.
        OptionItem<?>[] heard = new OptionItem<?>[1];
        popup.setOnOptionSelectListener((p, item) -> heard[0] = item);
        popup.setAdapter(adapter);
        popup.setSource(provinces);
        // setAdapter and setSource must both come first, since refresh fills the adapter from the
        // source.
        popup.refresh();

        // Row 0 is "不限", so 7 rows means six provinces follow it.
        assertEquals(7, adapter.getCount());
        assertEquals("不限", adapter.getItem(0));
        assertEquals("广东省", adapter.getItem(3));

        ((ListView) popup.getContentView()).performItemClick(null, 3, 3);

        // The listener gets the source object itself, not the row text, and reads the choice from
        // it.
        assertSame(provinces, heard[0]);
        PrivinceCode chosen = provinces.getSelected();
        assertEquals("广东省", chosen.codename);
        assertEquals("广东省", provinces.getSelectedText());
        // "不限" sends -1, so the fourth row sends 2
        assertEquals(2, provinces.getSelectedId());
    }

    @Test
    public void citiesListAnyOnceThenEachCity() {
        List<String> cities = new CitySource(activity).getDatas();

        assertEquals("不限", cities.get(0));
        // lastIndexOf returning 0 shows that "不限" appears only once, at the top.
        assertEquals(0, cities.lastIndexOf("不限"));
        assertEquals("北京市", cities.get(1));
    }

    @Test
    public void feeCodeOfAProfileSelectsItsLabelAndIsSentBack() {
        FeeSelector fees = new FeeSelector(activity);

        // Selecting fee code 2 must show the label at index 2 of CalendarConfig.getFees and report
        // 2 back as the selection.
        fees.setSelected(2);

        assertEquals(CalendarConfig.getFees().get(2), fees.getSelectedText());
        assertEquals(Integer.valueOf(2), fees.getSelected());
    }
}
