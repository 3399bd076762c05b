/*
 * Drives MainActivity's hospital list through Host against WithServer's per-test server. The
 * static helpers find views inside the fragment that Host.screen returns, read adapter rows and
 * tap them, and RegionChoiceTest imports them. One test pages the default nationwide list and
 * opens a detail screen; the other repoints the app between taps and checks each failure's toast.
 */
package com.selberia.veterxhospitalmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selberia.veterxhospitalmap.datastructure.Hospital;
import com.selberia.veterxhospitalmap.standin.Host;
import com.selberia.veterxhospitalmap.ui.main.HospitalDetailActivity;
import com.selberia.veterxhospitalmap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The hospital list, its paging, its saved region and its failures. */
@RunWith(RobolectricTestRunner.class)
public class HospitalListTest extends WithServer {

	static View view(MainActivity main, int id) {
		return Host.screen(main).getView().findViewById(id);
	}

	static String text(MainActivity main, int id) {
		return ((TextView) view(main, id)).getText().toString();
	}

	static ListView list(MainActivity main) {
		return (ListView) view(main, R.id.list_medicineinfo_inquiry);
	}

	static Hospital row(ListView list, int position) {
		return (Hospital) list.getAdapter().getItem(position);
	}

	static void tap(ListView list, int position) {
		// A real row view is built because performItemClick hands it to the click listener. Settle
		// then waits until no progress dialog is left, so the caller sees the finished load.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Host.settle();
	}

	@Test
	public void theWholeCountryPagesWithTheMoreRowAndOpensADetail() {
		MainActivity main = Host.start();
		ListView list = list(main);
		assertEquals("전국", text(main, R.id.txt_sido));
		assertEquals("선택", text(main, R.id.txt_sigungu));
		assertEquals("30", text(main, R.id.txt_result));
		// 20 of the 30 hospitals plus a paging row at index 20 make 21 rows. Tapping that row
		// loads the other 10, which leaves 30 hospital rows and no paging row.
		assertEquals(21, list.getCount());
		assertEquals("***More***", row(list, 20).getName());
		assertEquals("더보기", Host.texts(list).get(40));

		tap(list, 20);
		assertEquals(30, list.getCount());
		assertEquals("단비 동물병원", row(list, 29).getName());

		tap(list, 3);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(HospitalDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("02-503-1111", ((Hospital) detail.getSerializableExtra("data")).getTel());
	}

	@Test
	public void failedPagesShowTheirToastsAndKeepTheList() throws Exception {
		MainActivity main = Host.start();
		// First nothing listens at all, then the server answers with 404 because it has no context
		// under /moved. After each failure the 21 rows stay, and pointing back at the server shows
		// that the page still loads.
		pointAt(nothingListening());
		tap(list(main), 20);
		assertEquals("네트워크가 연결되어 있지 않습니다.\n네트워크의 연결을 확인해 주세요.", ShadowToast.getTextOfLatestToast());

		pointAt(server.url() + "/moved");
		tap(list(main), 20);
		assertEquals("상세 리스트 가져오기가 실패 하였습니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(21, list(main).getCount());

		pointAt(server.url());
		tap(list(main), 20);
		assertEquals(30, list(main).getCount());
	}
}
