/*
 * Checks three dispatcher steps on database values: variant 20 wraps a cause in DbOpenException,
 * 21 tells whether a cursor has any rows, and 22 reads the first column of the next row as a long.
 */
package app.dispatch

import android.database.MatrixCursor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.DbOpenException

@RunWith(RobolectricTestRunner::class)
class EventStoreStepsTest {

    @Test
    fun dbOpenTimeOutIsThrown() {
        val cause = RuntimeException()
        val e = assertThrows(DbOpenException::class.java) { MultiTypeDispatcher(20).apply(cause) }
        assertEquals("Timed out while trying to open db.", e.message)
        assertSame(cause, e.cause)
    }

    @Test
    fun cursorHasRows() {
        val cursor = MatrixCursor(arrayOf("n"))
        // The empty cursor gives false; once one row is added, the same cursor gives true.
        assertEquals(false, MultiTypeDispatcher(21).apply(cursor))
        cursor.addRow(arrayOf(1L))
        assertEquals(true, MultiTypeDispatcher(21).apply(cursor))
    }

    @Test
    fun nextRowsFirstLongThenNullPastTheLast() {
        val cursor = MatrixCursor(arrayOf("n", "m"))
        cursor.addRow(arrayOf(7L, 8L))
        // The first call moves onto the row and reads 7 from column "n"; the cursor stays there,
        // so the second call finds no further row and gives null.
        assertEquals(7L, MultiTypeDispatcher(22).apply(cursor))
        assertNull(MultiTypeDispatcher(22).apply(cursor))
    }
}
