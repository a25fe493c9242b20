/*
 * Serves a fixed address book through a ContentProvider registered under the contacts authority,
 * then checks what ContactUtils reads from it. Contacts without a phone number are dropped,
 * numbers lose their spaces, empty numbers are skipped, and each contact gets an index letter,
 * with the Chinese name indexed under Z. A second check reads all numbers on their own, including
 * one whose contact id matches no contact.
 */
package cn.melvono.lib.ring_util.contact;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Finding friends among the phone's contacts: each contact with its numbers and its index letter. */
@RunWith(RobolectricTestRunner.class)
public class ContactUtilsTest {

    /** The phone's address book. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor takes the columns the caller asks for, so each row must match the
            // projection's length and order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The contacts URI gets id and display name rows; any other URI gets the phone rows.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                cursor.addRow(new Object[] {1L, "张三"});
                cursor.addRow(new Object[] {2L, "Amy"});
                cursor.addRow(new Object[] {3L, "No Number"});
            } else {
                // Contact 1 has two numbers, 3 has none and is dropped, 9 matches no contact and
                // shows only in the plain number list, and 2's empty number is skipped.
                Object[][] phones = {{1L, "138 0000 1111"}, {2L, "+1 555 0100"}, {1L, "010-6666"},
                        {9L, "139 9999 9999"}, {2L, ""}};
                for (Object[] phone : phones) {
                    // CONTACT_ID and NUMBER ("data1"), or the number alone
                    cursor.addRow(projection.length == 1 ? new Object[] {phone[1]} : phone);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void addressBook() {
        // Registering under ContactsContract.AUTHORITY makes every contacts query in these tests
        // land on this provider.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void contactsComeWithTheirNumbersAndIndexLetter() {
        List<String> seen = new ArrayList<>();
        for (Contact contact : ContactUtils.getContacts(RuntimeEnvironment.getApplication())) {
            seen.add(contact.getName() + " " + contact.getFirstLetter() + " " + contact.getPhones());
        }
        // Order follows the contacts cursor and, within a contact, the phone rows: 138 0000 1111
        // comes before 010-6666.
        assertEquals(List.of("张三 Z [13800001111, 010-6666]", "Amy A [+15550100]"), seen);
    }

    @Test
    public void numbersAloneAreListedWithoutSpacesOrBlanks() {
        // All four non-empty numbers in row order, contact 9's included, with spaces removed.
        assertEquals(List.of("13800001111", "+15550100", "010-6666", "13999999999"),
                ContactUtils.getContactPhones(RuntimeEnvironment.getApplication()));
    }
}
