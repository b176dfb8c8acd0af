/*
 * Robolectric tests of MainActivity's 8-by-9 board of cells y11..y89. Each test launches a fresh
 * activity, then taps cells or the buttons by resource name. It reads the board back through
 * board() as a 72-character string of "0" and "1" and compares it with an expected string, often
 * the all-dark one.
 */
package eu.velbelix.www.xor

import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var activity: MainActivity
    /**
     * One "0" per cell; the board string expected right after launch and after start.
     */
    private val dark = "0".repeat(72)

    @Before
    fun launch() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun view(name: String): View =
        activity.findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))

    /**
     * The id name is built by plain concatenation, so tap(4, 5) clicks y45; this only works for
     * single-digit rows and columns.
     */
    private fun tap(row: Int, column: Int) = view("y$row$column").performClick()

    /** The 72 cells y11..y89 row by row, "0" or "1" each; a cell's colours must show its text. */
    private fun board(): String = (1..8).joinToString("") { row ->
        (1..9).joinToString("") { column ->
            val cell = view("y$row$column") as TextView
            val colour = ContextCompat.getColor(activity, if (cell.text == "1") R.color.hell else R.color.dunkel)
            assertEquals("y$row$column background", colour, (cell.background as ColorDrawable).color)
            assertEquals("y$row$column text colour", colour, cell.currentTextColor)
            cell.text.toString()
        }
    }

    @Test
    fun launchShowsADarkBoardAndBothButtons() {
        assertEquals(dark, board())
        assertEquals("mischen", (view("bmischen") as Button).text.toString())
        assertEquals("start", (view("bstart") as Button).text.toString())
    }

    @Test
    fun tapOnEachInnerCellFlipsItsEightNeighboursAndASecondTapUndoesIt() {
        // Rows 2..7 and columns 2..8 keep all eight neighbours on the board.
        for (row in 2..7) for (column in 2..8) {
            tap(row, column)
            // For tap(2, 2) the light cells are y11, y12, y13, y21, y23, y31, y32 and y33; the
            // tapped cell itself stays dark.
            val expected = (1..8).joinToString("") { r ->
                (1..9).joinToString("") { c ->
                    if (Math.abs(r - row) <= 1 && Math.abs(c - column) <= 1 && (r != row || c != column)) "1" else "0"
                }
            }
            assertEquals("y$row$column", expected, board())
            // The undoing tap returns the board to dark, so each loop pass starts from the same
            // state.
            tap(row, column)
            assertEquals("y$row$column twice", dark, board())
        }
    }

    @Test
    fun tapOnABorderCellChangesNothing() {
        // Lighting cells first lets a change made by a border click show up.
        tap(4, 5)
        val before = board()
        for (name in listOf("y11", "y19", "y51", "y59", "y81", "y89")) view(name).performClick()
        assertEquals(before, board())
    }

    @Test
    fun mischenLeavesSomeCellsLightAndAnEvenCount() {
        view("bmischen").performClick()
        val after = board()
        assertNotEquals(dark, after)
        // Each inner tap flips eight cells, so any board reached by taps from dark has an even
        // number of light cells.
        assertEquals(0, after.count { it == '1' } % 2)
    }

    @Test
    fun startMakesTheWholeBoardDarkAgain() {
        // Taps and mischen both come first, so start must clear the state left by each.
        tap(2, 2)
        tap(7, 8)
        view("bmischen").performClick()
        view("bstart").performClick()
        assertEquals(dark, board())
    }
}
