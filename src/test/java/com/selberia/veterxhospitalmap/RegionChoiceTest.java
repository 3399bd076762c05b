/*
 * Checks how the region buttons move MainActivity between its fragments: the province list, the
 * district list and the hospital list, each read through Host.screen and the helpers from
 * HospitalListTest. Picks are by adapter position in the list under android.R.id.list. The server
 * lists regions in the order they first appear in its hospital data, so that order decides which
 * name each position gives. The last test starts MainActivity afresh to read the region that the
 * earlier run saved, and feeds in a hand-made intro result that carries a province.
 */
package com.selberia.veterxhospitalmap;

import static com.selberia.veterxhospitalmap.HospitalListTest.list;
import static com.selberia.veterxhospitalmap.HospitalListTest.tap;
import static com.selberia.veterxhospitalmap.HospitalListTest.text;
import static com.selberia.veterxhospitalmap.HospitalListTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.selberia.veterxhospitalmap.standin.Host;
import com.selberia.veterxhospitalmap.ui.main.AddressGungu;
import com.selberia.veterxhospitalmap.ui.main.AddressSiDo;
import com.selberia.veterxhospitalmap.ui.main.HospitalList;
import com.selberia.veterxhospitalmap.ui.main.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Choosing the region, the screens' back history, and the region saved for the next start. */
@RunWith(RobolectricTestRunner.class)
public class RegionChoiceTest extends WithServer {

	/**
	 * Returns whatever fragment is on screen once any progress dialog opened by the click has
	 * gone.
	 */
	private static Fragment click(MainActivity main, int button) {
		view(main, button).performClick();
		Host.settle();
		return Host.screen(main);
	}

	private static ListView addresses(MainActivity main) {
		return (ListView) view(main, android.R.id.list);
	}

	private static Fragment pick(MainActivity main, int position) {
		tap(addresses(main), position);
		return Host.screen(main);
	}

	private static Fragment back(MainActivity main) {
		main.onBackPressed();
		Host.settle();
		return Host.screen(main);
	}

	@Test
	public void provinceThenDistrictListsTheirHospitals() {
		MainActivity main = Host.start();
		assertTrue(click(main, R.id.btn_sido) instanceof AddressSiDo);
		assertEquals(Arrays.asList("이전", "서울특별시", "부산광역시", "세종특별자치시"), Host.texts(Host.screen(main).getView()));

		// Position 0 is 서울특별시, the province that appears first in the server's data. The expected
		// texts begin with the 이전 label and, on the district screen, the chosen province, before
		// the rows.
		assertTrue(pick(main, 0) instanceof AddressGungu);
		assertEquals(Arrays.asList("이전", "서울특별시", "강남구", "서초구", "마포구", "송파구"), Host.texts(Host.screen(main).getView()));

		assertTrue(pick(main, 0) instanceof HospitalList);
		assertEquals("서울특별시", text(main, R.id.txt_sido));
		assertEquals("강남구", text(main, R.id.txt_sigungu));
		// 강남구 has 6 hospitals, fewer than a page of 20, so there is no paging row and the row
		// count equals the total.
		assertEquals("6", text(main, R.id.txt_result));
		assertEquals(6, list(main).getCount());
	}

	@Test
	public void sejongHasNoDistrictsAndTheDistrictButtonFollowsTheProvince() {
		MainActivity main = Host.start();
		// With no province chosen yet, the district button falls back to the province list.
		assertTrue("no province yet", click(main, R.id.btn_sigungu) instanceof AddressSiDo);

		// Position 2 is 세종특별자치시, which has no districts in the data, so picking it goes straight
		// to its 3 hospitals. The district button then reopens the province list, because there
		// are no districts to choose.
		assertTrue(pick(main, 2) instanceof HospitalList);
		assertEquals("세종특별자치시", text(main, R.id.txt_sido));
		assertEquals(3, list(main).getCount());
		assertTrue("Sejong", click(main, R.id.btn_sigungu) instanceof AddressSiDo);

		// Position 1 is 부산광역시, and its first district is 해운대구. Once a province with districts is
		// chosen, the district button opens that province's districts directly.
		pick(main, 1);
		pick(main, 0);
		assertEquals("해운대구", text(main, R.id.txt_sigungu));
		assertTrue(click(main, R.id.btn_sigungu) instanceof AddressGungu);
		assertEquals(Arrays.asList("이전", "부산광역시", "해운대구", "부산진구"), Host.texts(Host.screen(main).getView()));
	}

	@Test
	public void backButtonsAndTheBackKeyWalkTheHistory() {
		MainActivity main = Host.start();
		Fragment list = Host.screen(main);
		Fragment provinces = click(main, R.id.btn_sido);
		Fragment districts = pick(main, 0);

		// Fragment equality is identity, so these asserts show that btn_back and the back key
		// return the very same fragment instances. The list comes back with the nationwide 30 and
		// its paging row, and one more back press finishes the activity.
		assertEquals(provinces, click(main, R.id.btn_back));
		assertEquals(districts, pick(main, 0));
		assertEquals(provinces, back(main));
		assertEquals(list, back(main));
		assertEquals("30", text(main, R.id.txt_result));
		assertEquals(21, list(main).getCount());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void theChosenRegionIsSavedForTheNextStart() {
		MainActivity main = Host.start();
		click(main, R.id.btn_sido);
		pick(main, 0);
		pick(main, 1);

		// A second Host.start in the same test builds a new MainActivity, so its region can only
		// come from what the first run saved. 서초구 has 5 hospitals.
		MainActivity next = Host.start();
		assertEquals("서울특별시", text(next, R.id.txt_sido));
		assertEquals("서초구", text(next, R.id.txt_sigungu));
		assertEquals(5, list(next).getCount());

		// Host.launch stops before the intro runs. The hand-made result reports the same version
		// that the default server gives, so no update notice appears. Its province replaces the
		// saved one, the district resets to 선택, and 부산광역시 also lists 5 hospitals.
		MainActivity located = Host.launch();
		Intent intro = shadowOf(located).getNextStartedActivityForResult().intent;
		shadowOf(located).receiveResult(intro, Activity.RESULT_OK, new Intent().putExtra("lastestVersion", "1.0.0").putExtra("sido", "부산광역시"));
		Host.settle();
		assertEquals("부산광역시", text(located, R.id.txt_sido));
		assertEquals("선택", text(located, R.id.txt_sigungu));
		assertEquals(5, list(located).getCount());
	}
}
