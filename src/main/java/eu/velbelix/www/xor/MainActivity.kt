/*
 * Runs a board of 72 TextViews in eight rows of nine, where each view stores its own on/off state
 * as the text "0" or "1", and tapping one of the 42 inner cells flips the eight cells around it
 * but not itself. onCreate wires each inner cell to its own small handler, and every handler
 * writes that cell's list position into mitte before calling zuweisen. zuweisen rebuilds the same
 * ordered view list and flips the cells at mitte-10, -9, -8, -1, +1, +8, +9 and +10. start puts
 * every cell back to "0", and mischen makes random inner taps through the same mitte-then-zuweisen
 * path. Because a flip undoes itself, the board depends only on how many times each cell was
 * tapped, odd or even, and not on the order of the taps.
 */
package eu.velbelix.www.xor

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.Button
import android.widget.TextView

/**
 * The board state lives only in the text of the views themselves. The two Int fields below just
 * carry a position from a handler into zuweisen.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Scratch position reused for each of the eight flips inside zuweisen. It is overwritten every
     * time, so its value between calls means nothing.
     */
    var index: Int= 0
    /**
     * List position of the tapped cell, set by a handler or by mischen just before zuweisen runs.
     * It has to stay between 10 and 61 and off the first and last column so that mitte-10 and
     * mitte+10 land inside 0..71. For example, mitte = 10 touches positions 0 to 20.
     */
    var mitte: Int = 0


    /**
     * Wires the 42 inner cells and the two buttons, then resets the board. The listeners are only
     * attached here, so a layout that lacks one of these ids fails at this point.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Only the inner cells get listeners. For a border cell such as y21 (position 9), mitte-1
        // would be 8, which is y19 at the far end of the row above. For y11 (position 0), mitte-10
        // would be -10.
        findViewById<TextView>(R.id.y22).setOnClickListener {x22() }
        findViewById<TextView>(R.id.y23).setOnClickListener {x23() }
        findViewById<TextView>(R.id.y24).setOnClickListener {x24() }
        findViewById<TextView>(R.id.y25).setOnClickListener {x25() }
        findViewById<TextView>(R.id.y26).setOnClickListener {x26() }
        findViewById<TextView>(R.id.y27).setOnClickListener {x27() }
        findViewById<TextView>(R.id.y28).setOnClickListener {x28() }

        findViewById<TextView>(R.id.y32).setOnClickListener {x32() }
        findViewById<TextView>(R.id.y33).setOnClickListener {x33() }
        findViewById<TextView>(R.id.y34).setOnClickListener {x34() }
        findViewById<TextView>(R.id.y35).setOnClickListener {x35() }
        findViewById<TextView>(R.id.y36).setOnClickListener {x36() }
        findViewById<TextView>(R.id.y37).setOnClickListener {x37() }
        findViewById<TextView>(R.id.y38).setOnClickListener {x38() }

        findViewById<TextView>(R.id.y42).setOnClickListener {x42() }
        findViewById<TextView>(R.id.y43).setOnClickListener {x43() }
        findViewById<TextView>(R.id.y44).setOnClickListener {x44() }
        findViewById<TextView>(R.id.y45).setOnClickListener {x45() }
        findViewById<TextView>(R.id.y46).setOnClickListener {x46() }
        findViewById<TextView>(R.id.y47).setOnClickListener {x47() }
        findViewById<TextView>(R.id.y48).setOnClickListener {x48() }

        findViewById<TextView>(R.id.y52).setOnClickListener {x52() }
        findViewById<TextView>(R.id.y53).setOnClickListener {x53() }
        findViewById<TextView>(R.id.y54).setOnClickListener {x54() }
        findViewById<TextView>(R.id.y55).setOnClickListener {x55() }
        findViewById<TextView>(R.id.y56).setOnClickListener {x56() }
        findViewById<TextView>(R.id.y57).setOnClickListener {x57() }
        findViewById<TextView>(R.id.y58).setOnClickListener {x58() }

        findViewById<TextView>(R.id.y62).setOnClickListener {x62() }
        findViewById<TextView>(R.id.y63).setOnClickListener {x63() }
        findViewById<TextView>(R.id.y64).setOnClickListener {x64() }
        findViewById<TextView>(R.id.y65).setOnClickListener {x65() }
        findViewById<TextView>(R.id.y66).setOnClickListener {x66() }
        findViewById<TextView>(R.id.y67).setOnClickListener {x67() }
        findViewById<TextView>(R.id.y68).setOnClickListener {x68() }

        findViewById<TextView>(R.id.y72).setOnClickListener {x72() }
        findViewById<TextView>(R.id.y73).setOnClickListener {x73() }
        findViewById<TextView>(R.id.y74).setOnClickListener {x74() }
        findViewById<TextView>(R.id.y75).setOnClickListener {x75() }
        findViewById<TextView>(R.id.y76).setOnClickListener {x76() }
        findViewById<TextView>(R.id.y77).setOnClickListener {x77() }
        findViewById<TextView>(R.id.y78).setOnClickListener {x78() }

        // Applies random taps on top of whatever the board shows now. It does not call start
        // first.
        findViewById<Button>(R.id.bmischen).setOnClickListener { mischen() }
        // Resets the board to all "0" without touching mitte or index.
        findViewById<Button>(R.id.bstart).setOnClickListener { start() }

        // Gives every cell a known "0" text before the first tap. zuweisen treats any text other
        // than "0" as on, so text left over from the layout would count as on.
        start()
    }
    /**
     * Resets all 72 cells, including the border cells that cannot be tapped directly but get
     * flipped by their inner neighbours.
     */
    fun start(){
        // Rows are listed in order, so cell yRC sits at position (R-1)*9 + (C-1). That puts y11 at
        // 0, y45 at 31 and y89 at 71. This order must match the list in zuweisen and the numbers
        // written by the xNN handlers.
        val lv: List<TextView> = listOf(
            findViewById<TextView>(R.id.y11),
            findViewById<TextView>(R.id.y12),
            findViewById<TextView>(R.id.y13),
            findViewById<TextView>(R.id.y14),
            findViewById<TextView>(R.id.y15),
            findViewById<TextView>(R.id.y16),
            findViewById<TextView>(R.id.y17),
            findViewById<TextView>(R.id.y18),
            findViewById<TextView>(R.id.y19),

            findViewById<TextView>(R.id.y21),
            findViewById<TextView>(R.id.y22),
            findViewById<TextView>(R.id.y23),
            findViewById<TextView>(R.id.y24),
            findViewById<TextView>(R.id.y25),
            findViewById<TextView>(R.id.y26),
            findViewById<TextView>(R.id.y27),
            findViewById<TextView>(R.id.y28),
            findViewById<TextView>(R.id.y29),

            findViewById<TextView>(R.id.y31),
            findViewById<TextView>(R.id.y32),
            findViewById<TextView>(R.id.y33),
            findViewById<TextView>(R.id.y34),
            findViewById<TextView>(R.id.y35),
            findViewById<TextView>(R.id.y36),
            findViewById<TextView>(R.id.y37),
            findViewById<TextView>(R.id.y38),
            findViewById<TextView>(R.id.y39),

            findViewById<TextView>(R.id.y41),
            findViewById<TextView>(R.id.y42),
            findViewById<TextView>(R.id.y43),
            findViewById<TextView>(R.id.y44),
            findViewById<TextView>(R.id.y45),
            findViewById<TextView>(R.id.y46),
            findViewById<TextView>(R.id.y47),
            findViewById<TextView>(R.id.y48),
            findViewById<TextView>(R.id.y49),

            findViewById<TextView>(R.id.y51),
            findViewById<TextView>(R.id.y52),
            findViewById<TextView>(R.id.y53),
            findViewById<TextView>(R.id.y54),
            findViewById<TextView>(R.id.y55),
            findViewById<TextView>(R.id.y56),
            findViewById<TextView>(R.id.y57),
            findViewById<TextView>(R.id.y58),
            findViewById<TextView>(R.id.y59),

            findViewById<TextView>(R.id.y61),
            findViewById<TextView>(R.id.y62),
            findViewById<TextView>(R.id.y63),
            findViewById<TextView>(R.id.y64),
            findViewById<TextView>(R.id.y65),
            findViewById<TextView>(R.id.y66),
            findViewById<TextView>(R.id.y67),
            findViewById<TextView>(R.id.y68),
            findViewById<TextView>(R.id.y69),

            findViewById<TextView>(R.id.y71),
            findViewById<TextView>(R.id.y72),
            findViewById<TextView>(R.id.y73),
            findViewById<TextView>(R.id.y74),
            findViewById<TextView>(R.id.y75),
            findViewById<TextView>(R.id.y76),
            findViewById<TextView>(R.id.y77),
            findViewById<TextView>(R.id.y78),
            findViewById<TextView>(R.id.y79),

            findViewById<TextView>(R.id.y81),
            findViewById<TextView>(R.id.y82),
            findViewById<TextView>(R.id.y83),
            findViewById<TextView>(R.id.y84),
            findViewById<TextView>(R.id.y85),
            findViewById<TextView>(R.id.y86),
            findViewById<TextView>(R.id.y87),
            findViewById<TextView>(R.id.y88),
            findViewById<TextView>(R.id.y89)
        )
        // Background and text both get R.color.dunkel, so the "0" is hidden against its own cell.
        for (i in 0..(lv.size-1)){
            lv[i].text = "0"
            lv[i].setBackgroundColor(ContextCompat.getColor(this, R.color.dunkel))
            lv[i].setTextColor(ContextCompat.getColor(this, R.color.dunkel))
        }
    }

    /**
     * Makes 18 random taps: three rounds, each with one tap in every inner row. When the same cell
     * is drawn an odd number of times in the three rounds, its effect stays. When it is drawn
     * twice, the second tap cancels the first. Tapping again each cell that has an odd count
     * brings the board back to what it was before.
     */
    fun mischen(){
        for (k in 1..3) { // 3 rupfen
            // shuffled().last() returns one value picked at random from the range. 10..16 covers
            // y22..y28, each later range is 9 higher for the next row, and 55..61 is y72..y78.
            // Only inner cells can be picked, so every offset in zuweisen stays in bounds.
            mitte = ((10..16).shuffled()).last()
            zuweisen()
            mitte = ((19..25).shuffled()).last()
            zuweisen()
            mitte = ((28..34).shuffled()).last()
            zuweisen()
            mitte = ((37..43).shuffled()).last()
            zuweisen()
            mitte = ((46..52).shuffled()).last()
            zuweisen()
            mitte = ((55..61).shuffled()).last()
            zuweisen()
        }
    }

    // Toggles the eight neighbours of the cell at list index mitte
    fun zuweisen(){
        // Looked up again through findViewById on every call, in the same row order as in start.
        // The position arithmetic below depends on that order.
        val lv: List<TextView> = listOf(
                findViewById<TextView>(R.id.y11),
                findViewById<TextView>(R.id.y12),
                findViewById<TextView>(R.id.y13),
                findViewById<TextView>(R.id.y14),
                findViewById<TextView>(R.id.y15),
                findViewById<TextView>(R.id.y16),
                findViewById<TextView>(R.id.y17),
                findViewById<TextView>(R.id.y18),
                findViewById<TextView>(R.id.y19),

                findViewById<TextView>(R.id.y21),
                findViewById<TextView>(R.id.y22),
                findViewById<TextView>(R.id.y23),
                findViewById<TextView>(R.id.y24),
                findViewById<TextView>(R.id.y25),
                findViewById<TextView>(R.id.y26),
                findViewById<TextView>(R.id.y27),
                findViewById<TextView>(R.id.y28),
                findViewById<TextView>(R.id.y29),

                findViewById<TextView>(R.id.y31),
                findViewById<TextView>(R.id.y32),
                findViewById<TextView>(R.id.y33),
                findViewById<TextView>(R.id.y34),
                findViewById<TextView>(R.id.y35),
                findViewById<TextView>(R.id.y36),
                findViewById<TextView>(R.id.y37),
                findViewById<TextView>(R.id.y38),
                findViewById<TextView>(R.id.y39),

                findViewById<TextView>(R.id.y41),
                findViewById<TextView>(R.id.y42),
                findViewById<TextView>(R.id.y43),
                findViewById<TextView>(R.id.y44),
                findViewById<TextView>(R.id.y45),
                findViewById<TextView>(R.id.y46),
                findViewById<TextView>(R.id.y47),
                findViewById<TextView>(R.id.y48),
                findViewById<TextView>(R.id.y49),

                findViewById<TextView>(R.id.y51),
                findViewById<TextView>(R.id.y52),
                findViewById<TextView>(R.id.y53),
                findViewById<TextView>(R.id.y54),
                findViewById<TextView>(R.id.y55),
                findViewById<TextView>(R.id.y56),
                findViewById<TextView>(R.id.y57),
                findViewById<TextView>(R.id.y58),
                findViewById<TextView>(R.id.y59),

                findViewById<TextView>(R.id.y61),
                findViewById<TextView>(R.id.y62),
                findViewById<TextView>(R.id.y63),
                findViewById<TextView>(R.id.y64),
                findViewById<TextView>(R.id.y65),
                findViewById<TextView>(R.id.y66),
                findViewById<TextView>(R.id.y67),
                findViewById<TextView>(R.id.y68),
                findViewById<TextView>(R.id.y69),

                findViewById<TextView>(R.id.y71),
                findViewById<TextView>(R.id.y72),
                findViewById<TextView>(R.id.y73),
                findViewById<TextView>(R.id.y74),
                findViewById<TextView>(R.id.y75),
                findViewById<TextView>(R.id.y76),
                findViewById<TextView>(R.id.y77),
                findViewById<TextView>(R.id.y78),
                findViewById<TextView>(R.id.y79),

                findViewById<TextView>(R.id.y81),
                findViewById<TextView>(R.id.y82),
                findViewById<TextView>(R.id.y83),
                findViewById<TextView>(R.id.y84),
                findViewById<TextView>(R.id.y85),
                findViewById<TextView>(R.id.y86),
                findViewById<TextView>(R.id.y87),
                findViewById<TextView>(R.id.y88),
                findViewById<TextView>(R.id.y89)
        )

        // With rows nine wide, -10/-9/-8 are the row above, -1/+1 are the same row and +8/+9/+10
        // are the row below. For mitte = 31 (y45) this touches 21, 22, 23, 30, 32, 39, 40, 41,
        // which are y34, y35, y36, y44, y46, y54, y55, y56. The clicked cell itself is never
        // toggled.
        index = mitte-10

        // A "0" turns on: background and text go to R.color.hell and the text becomes "1". Any
        // other text, including "1", turns off. The text colour always matches the background, so
        // the digit never shows.
        if (lv[index].text == "0") {
            hell(lv[index])
            lv[index].text = "1"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.hell))
        }else{
            dunkel(lv[index])
            lv[index].text = "0"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.dunkel))
        }

        index = mitte-9
        if (lv[index].text == "0") {
            hell(lv[index])
            lv[index].text = "1"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.hell))
        }else{
            dunkel(lv[index])
            lv[index].text = "0"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.dunkel))
        }

        index = mitte-8
        if (lv[index].text == "0") {
            hell(lv[index])
            lv[index].text = "1"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.hell))
        }else{
            dunkel(lv[index])
            lv[index].text = "0"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.dunkel))
        }

        // The left neighbour in the same row. The right neighbour, mitte+1, comes last, after the
        // three cells of the row below.
        index = mitte-1
        if (lv[index].text == "0") {
            hell(lv[index])
            lv[index].text = "1"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.hell))
        }else{
            dunkel(lv[index])
            lv[index].text = "0"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.dunkel))
        }

        // The row below is handled from right to left (+10, +9, +8). Each of the eight cells is
        // flipped exactly once, so the order has no effect on the result.
        index = mitte+10
        if (lv[index].text == "0") {
            hell(lv[index])
            lv[index].text = "1"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.hell))
        }else{
            dunkel(lv[index])
            lv[index].text = "0"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.dunkel))
        }

        index = mitte+9
        if (lv[index].text == "0") {
            hell(lv[index])
            lv[index].text = "1"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.hell))
        }else{
            dunkel(lv[index])
            lv[index].text = "0"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.dunkel))
        }

        index = mitte+8
        if (lv[index].text == "0") {
            hell(lv[index])
            lv[index].text = "1"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.hell))
        }else{
            dunkel(lv[index])
            lv[index].text = "0"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.dunkel))
        }

        index = mitte+1
        if (lv[index].text == "0") {
            hell(lv[index])
            lv[index].text = "1"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.hell))
        }else{
            dunkel(lv[index])
            lv[index].text = "0"
            lv[index].setTextColor(ContextCompat.getColor(this, R.color.dunkel))
        }
    }

     /**
      * y22 is row 2, column 2, so (2-1)*9 + (2-1) = 10. The flips hit positions 0, 1, 2, 9, 11,
      * 18, 19 and 20, which are y11, y12, y13, y21, y23, y31, y32 and y33.
      */
     fun x22(){
         mitte = 10
         zuweisen()
     }

     fun x23(){
         mitte = 11
         zuweisen()
     }
     fun x24(){
         mitte = 12
         zuweisen()
     }
     fun x25(){
         mitte = 13
         zuweisen()
     }
     fun x26(){
         mitte = 14
         zuweisen()
     }
     fun x27(){
         mitte = 15
         zuweisen()
     }
     fun x28(){
         mitte = 16
         zuweisen()
     }

     /**
      * One row down adds 9: y22 is at 10, so y32 is at 19. This is the same rule that puts the
      * start of each range in mischen 9 apart.
      */
     fun x32(){
         mitte = 19
         zuweisen()
     }
     fun x33(){
         mitte = 20
         zuweisen()
     }
     fun x34(){
         mitte = 21
         zuweisen()
     }
     fun x35(){
         mitte = 22
         zuweisen()
     }
     fun x36(){
         mitte = 23
         zuweisen()
     }
     fun x37(){
         mitte = 24
         zuweisen()
     }
     fun x38(){
         mitte = 25
         zuweisen()
     }

     /**
      * y42 is (4-1)*9 + 1 = 28. Its left neighbour, 27, is y41, a border cell with no listener of
      * its own.
      */
     fun x42(){
         mitte = 28
         zuweisen()
     }
     fun x43(){
         mitte = 29
         zuweisen()
     }
     fun x44(){
         mitte = 30
         zuweisen()
     }
     fun x45(){
         mitte = 31
         zuweisen()
     }
     fun x46(){
         mitte = 32
         zuweisen()
     }
     fun x47(){
         mitte = 33
         zuweisen()
     }
     fun x48(){
         mitte = 34
         zuweisen()
     }

     /**
      * y52 is (5-1)*9 + 1 = 37, matching the start of the 37..43 range that mischen draws from.
      */
     fun x52(){
         mitte = 37
         zuweisen()
     }

     fun x53(){
         mitte = 38
         zuweisen()
     }
     fun x54(){
         mitte = 39
         zuweisen()
     }
     fun x55(){
         mitte = 40
         zuweisen()
     }
     fun x56(){
         mitte = 41
         zuweisen()
     }
     fun x57(){
         mitte = 42
         zuweisen()
     }
     fun x58(){
         mitte = 43
         zuweisen()
     }

     /**
      * y62 is (6-1)*9 + 1 = 46. Its flips reach from 36 (y51) up to 56 (y73).
      */
     fun x62(){
         mitte = 46
         zuweisen()
     }

     fun x63(){
         mitte = 47
         zuweisen()
     }
     fun x64(){
         mitte = 48
         zuweisen()
     }
     fun x65(){
         mitte = 49
         zuweisen()
     }
     fun x66(){
         mitte = 50
         zuweisen()
     }
     fun x67(){
         mitte = 51
         zuweisen()
     }
     fun x68(){
         mitte = 52
         zuweisen()
     }

     /**
      * y72 is (7-1)*9 + 1 = 55. mitte+10 gives 65, which is y83 in the last row.
      */
     fun x72(){
         mitte = 55
         zuweisen()
     }

     fun x73(){
         mitte = 56
         zuweisen()
     }
     fun x74(){
         mitte = 57
         zuweisen()
     }
     fun x75(){
         mitte = 58
         zuweisen()
     }
     fun x76(){
         mitte = 59
         zuweisen()
     }
     fun x77(){
         mitte = 60
         zuweisen()
     }
     /**
      * y78 is the highest inner cell, at position 61. Its mitte+10 is 71, the last list entry y89,
      * so no inner cell reaches past the end of the list.
      */
     fun x78(){
         mitte = 61
         zuweisen()
     }

    /**
     * Sets only the background. zuweisen sets the text and text colour itself after calling this.
     */
    fun hell(x: View){
        x.setBackgroundColor(ContextCompat.getColor(this, R.color.hell))
    }

    /**
     * Also sets only the background. zuweisen switches the text back to "0" and the text colour to
     * R.color.dunkel separately.
     */
    fun dunkel(x: View){
        x.setBackgroundColor(ContextCompat.getColor(this, R.color.dunkel))
    }
    
    
}
