/*
 * Tests ProfilePresenter after a login: each form is saved and then read back, incomplete forms
 * are refused before any request, an uploaded image feeds the ID card and the face check, and
 * applyLoan ends with loadAfter. Each result is read from the last line the activity appended.
 */
package com.telsazo.wy.wjf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.telsazo.wy.wjf.presenter.IndexPresenter;
import com.telsazo.wy.wjf.presenter.ProfilePresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ProfilePresenterTest extends AppHarness {

    /**
     * Logs in through IndexPresenter, then hands back a profile presenter on the same activity.
     */
    private ProfilePresenter loggedIn() throws Exception {
        login();
        return new ProfilePresenter(activity, activity);
    }

    private String lastLine() {
        // loadSuccess ends each result with a newline and split drops trailing empty strings, so
        // the last element is the newest result; e.g. "a\nb\n" gives b.
        String[] lines = screen().split("\n");
        return lines[lines.length - 1];
    }

    @Test
    public void bankIsSavedAndReadBack() throws Exception {
        ProfilePresenter presenter = loggedIn();
        presenter.profileBank("BCA", "123456");
        settle();
        // Saving replies with the envelope, so success shows as code "0" rather than as bank data.
        assertTrue(lastLine().contains("\"code\":\"0\""));
        presenter.getBankInfo();
        settle();
        assertEquals("{\"bankName\":\"BCA\",\"bankNumber\":\"123456\"}", lastLine());
    }

    @Test
    public void incompleteFormsFailWithTheirMessageAndSendNothing() throws Exception {
        ProfilePresenter presenter = loggedIn();
        // Each incomplete form is refused synchronously: its Toast is checked before settle, and
        // the reads that follow confirm nothing was stored.
        presenter.profileBank("BCA", "");
        assertEquals("Please complete your bank information", ShadowToast.getTextOfLatestToast());
        // Only smallDistrict is null here, yet the whole contact form is refused.
        presenter.profileContact("3", "021", "Street 1", "Ann", "Parent", "0811", "Bob", "Sibling", "0812",
                "Cid", "Spouse", "0813", "P", "C", "D", null);
        assertEquals("Please complete your contact information", ShadowToast.getTextOfLatestToast());
        presenter.profilePersonInfo("", "3201", "F", "1990-01-01", "P", "C", "D", "S", "Street 1", "Single", "0", "Bachelor", "Islam");
        assertEquals("Please complete your personal information", ShadowToast.getTextOfLatestToast());
        presenter.profileWork("Employee", "Acme", "021", "Street 2", "2020-01", "5000000", "25", "P", "C", "D", "S", "");
        assertEquals("Please complete your work information", ShadowToast.getTextOfLatestToast());
        settle();
        presenter.getBankInfo();
        settle();
        // An unsaved bank comes back as a bean with null fields, which fastjson writes as {}.
        assertEquals("{}", lastLine());
        new IndexPresenter(activity, activity).IndexMe();
        settle();
        // No profile section was stored, so sections stays empty.
        assertTrue(lastLine().contains("\"sections\":[]"));
    }

    @Test
    public void contactIsSavedAndReadBack() throws Exception {
        ProfilePresenter presenter = loggedIn();
        presenter.profileContact("3", "021", "Street 1", "Ann", "Parent", "0811", "Bob", "Sibling", "0812",
                "Cid", "Spouse", "0813", "P", "C", "D", "S");
        settle();
        presenter.getContact();
        settle();
        assertTrue(lastLine().contains("\"contactThreePhone\":\"0813\""));
    }

    @Test
    public void personInfoIsSavedReadBackAndNamedByMe() throws Exception {
        ProfilePresenter presenter = loggedIn();
        presenter.profilePersonInfo("Siti", "3201", "F", "1990-01-01", "P", "C", "D", "S", "Street 1", "Single", "0", "Bachelor", "Islam");
        settle();
        presenter.getPersonInfo();
        settle();
        assertTrue(lastLine().contains("\"cardNo\":\"3201\""));
        new IndexPresenter(activity, activity).IndexMe();
        settle();
        // Saving personal info is what sets realName and adds person_info to sections.
        assertEquals("{\"realName\":\"Siti\",\"sections\":[\"person_info\"]}", lastLine());
    }

    @Test
    public void workIsSavedAndReadBack() throws Exception {
        ProfilePresenter presenter = loggedIn();
        presenter.profileWork("Employee", "Acme", "021", "Street 2", "2020-01", "5000000", "25", "P", "C", "D", "S", "http://x/c.jpg");
        settle();
        presenter.getWorkInfo();
        settle();
        assertTrue(lastLine().contains("\"certificateUrl\":\"http://x/c.jpg\""));
    }

    @Test
    public void uploadedImageServesIdCardAndPassesFaceCheck() throws Exception {
        ProfilePresenter presenter = loggedIn();
        // A three-byte temp file is enough, since only the returned url is checked, by its ending
        // in the file's name.
        File file = File.createTempFile("front", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        presenter.uploadIamge(file);
        settle();
        String url = JSON.parseObject(lastLine()).getString("url");
        assertTrue(url.endsWith(file.getName()));

        presenter.profileIdcard(url, url);
        settle();
        presenter.getIdCard();
        settle();
        // Keys appear in alphabetical order, so faceUrl comes before frontUrl.
        assertEquals("{\"faceUrl\":\"" + url + "\",\"frontUrl\":\"" + url + "\"}", lastLine());

        // The face check takes a raw JSON string that carries the uploaded url as image_url.
        presenter.stFaceVerify("{\"image_url\":\"" + url + "\"}");
        settle();
        assertEquals("{\"passed\":true}", lastLine());
    }

    @Test
    public void certificateIsSubmitted() throws Exception {
        ProfilePresenter presenter = loggedIn();
        // Several URLs travel in one comma-separated string.
        presenter.submitCertificate("http://x/a.jpg,http://x/b.jpg", "paid");
        settle();
        assertTrue(lastLine().contains("\"code\":\"0\""));
    }

    @Test
    public void applyEndsWithLoadAfter() throws Exception {
        ProfilePresenter presenter = loggedIn();
        // The bar is shown by hand, so GONE afterwards shows loadAfter ran.
        activity.loadBefore(0);
        // Product 2 accepts a 30 period, unlike product 1 in IndexPresenterTest.
        presenter.applyLoan(2, 30);
        settle();
        assertEquals("{\"orderId\":\"1000\"}", lastLine());
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
    }
}
