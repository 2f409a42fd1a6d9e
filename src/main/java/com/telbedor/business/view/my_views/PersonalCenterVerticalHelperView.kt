/*
 * Builds a vertical list of up to eight tappable rows from one inflated layout, with each row's
 * label, icon and the number of visible rows taken from XML attributes. The inflating constructor
 * reads the styled attributes, fills the eight TextViews, hides every row after the first
 * showCount via setViewShow, then makes this view the click listener for all eight rows. A click
 * is turned into a position constant and passed to the callback stored by setOnItemClick, so that
 * callback must be set before any row is tapped. setViewShow and the two single-row toggles can be
 * called later to change which rows show.
 */
package com.telbedor.business.view.my_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.telbedor.business.R
import com.telbedor.business.interfaces.OnMineViewBtnClickCallBack
import com.telbedor.business.utils.TextUtil

/**
 * Acts as its own click listener, so one onClick method can map all eight rows to their positions;
 * the layout's rows become direct children of this LinearLayout.
 */
class PersonalCenterVerticalHelperView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var mContext: Context? = null

    /**
     * Assigned only by initView, so every method that looks up rows through it needs the
     * two-argument constructor to have run first.
     */
    private lateinit var mView: View
    /**
     * Stays unset until setOnItemClick is called; a click on any row before then makes onClick
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var mOnItemClick: OnMineViewBtnClickCallBack

    // Only this constructor inflates the layout; the three-argument one leaves the view empty.
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0) {
        // Runs after the primary constructor, so the LinearLayout is fully built before children
        // are inflated into it.
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        mContext = context;
        // Inflating with this as root attaches the layout's rows as children and returns this same
        // view, so mView lookups search this view's own children.
        mView =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.mine_bottom_views,
                this
            )
        // With attrs null, as when the view is built from code with only a context, every lookup
        // below returns its default: showCount 4, null texts and the img_set drawables.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PersonalCenterVerticalHelperView)

        // Indices into R.styleable.PersonalCenterVerticalHelperView
        var showCount: Int = typedArray.getInt(R.styleable.PersonalCenterVerticalHelperView_showCount, 4)

        // getString returns null for an absent attribute; setText then shows an empty label
        // instead of failing.
        val tvText1: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_tvText1)
        val tvBtn1: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_btnText1)
        val tvText2: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_tvText2)
        val tvBtn2: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_btnText2)
        val tvText3: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_tvText3)
        val tvBtn3: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_btnText3)
        val tvText4: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_tvText4)
        val tvBtn4: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_btnText4)
        val tvText5: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_tvText5)
        val tvBtn5: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_btnText5)
        val tvText6: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_tvText6)
        val tvBtn6: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_btnText6)
        val tvText7: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_tvText7)
        val tvBtn7: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_btnText7)
        val tvText8: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_tvText8)
        val tvBtn8: String? = typedArray.getString(R.styleable.PersonalCenterVerticalHelperView_btnText8)


        // Each icon falls back to its matching img_setN mipmap when the XML leaves it out, so all
        // eight rows always get an icon resource.
        val imgBtn1: Int = typedArray.getResourceId(
            R.styleable.PersonalCenterVerticalHelperView_imgBtn1,
            R.mipmap.img_set1
        )
        val imgBtn2: Int = typedArray.getResourceId(
            R.styleable.PersonalCenterVerticalHelperView_imgBtn2,
            R.mipmap.img_set2
        )
        val imgBtn3: Int = typedArray.getResourceId(
            R.styleable.PersonalCenterVerticalHelperView_imgBtn3,
            R.mipmap.img_set3
        )
        val imgBtn4: Int = typedArray.getResourceId(
            R.styleable.PersonalCenterVerticalHelperView_imgBtn4,
            R.mipmap.img_set4
        )
        val imgBtn5: Int = typedArray.getResourceId(
            R.styleable.PersonalCenterVerticalHelperView_imgBtn5,
            R.mipmap.img_set5
        )
        val imgBtn6: Int = typedArray.getResourceId(
            R.styleable.PersonalCenterVerticalHelperView_imgBtn6,
            R.mipmap.img_set6
        )
        val imgBtn7: Int = typedArray.getResourceId(
            R.styleable.PersonalCenterVerticalHelperView_imgBtn7,
            R.mipmap.img_set7
        )
        val imgBtn8: Int = typedArray.getResourceId(
            R.styleable.PersonalCenterVerticalHelperView_imgBtn8,
            R.mipmap.img_set8
        )


        // Icons go onto the same TextViews that receive the labels below, and every row is passed
        // the same 0 and 10f arguments.
        TextUtil.setTextImg(context, mView.findViewById<TextView>(R.id.vertical_helper_tv1), 0, imgBtn1, 10f)
        TextUtil.setTextImg(context, mView.findViewById<TextView>(R.id.vertical_helper_tv2), 0, imgBtn2, 10f)
        TextUtil.setTextImg(context, mView.findViewById<TextView>(R.id.vertical_helper_tv3), 0, imgBtn3, 10f)
        TextUtil.setTextImg(context, mView.findViewById<TextView>(R.id.vertical_helper_tv4), 0, imgBtn4, 10f)
        TextUtil.setTextImg(context, mView.findViewById<TextView>(R.id.vertical_helper_tv5), 0, imgBtn5, 10f)
        TextUtil.setTextImg(context, mView.findViewById<TextView>(R.id.vertical_helper_tv6), 0, imgBtn6, 10f)
        TextUtil.setTextImg(context, mView.findViewById<TextView>(R.id.vertical_helper_tv7), 0, imgBtn7, 10f)
        TextUtil.setTextImg(context, mView.findViewById<TextView>(R.id.vertical_helper_tv8), 0, imgBtn8, 10f)


        mView.findViewById<TextView>(R.id.vertical_helper_tv1).setText(tvText1)
        mView.findViewById<TextView>(R.id.vertical_helper_tv2).setText(tvText2)
        mView.findViewById<TextView>(R.id.vertical_helper_tv3).setText(tvText3)
        mView.findViewById<TextView>(R.id.vertical_helper_tv4).setText(tvText4)
        mView.findViewById<TextView>(R.id.vertical_helper_tv5).setText(tvText5)
        mView.findViewById<TextView>(R.id.vertical_helper_tv6).setText(tvText6)
        mView.findViewById<TextView>(R.id.vertical_helper_tv7).setText(tvText7)
        mView.findViewById<TextView>(R.id.vertical_helper_tv8).setText(tvText8)


        // Runs after the labels are set and hides the rows beyond showCount; for example, the
        // default 4 leaves rows 1 to 4 visible and rows 5 to 8 gone.
        setViewShow(showCount);

        // Listeners are attached to all eight rows, hidden ones included; a GONE row receives no
        // taps, so its listener only fires once the row is shown.
        initClickListener()
        // Recycling has to come after the last read from typedArray, which is why it is the final
        // step.
        typedArray.recycle()
    }

    /**
     * Sets all eight rows to GONE first, so each call fully replaces the earlier visibility; zero
     * or a negative count hides every row, and any count above 8 acts as 8.
     */
    public  fun setViewShow(showCount: Int){
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout1).setVisibility(View.GONE)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout2).setVisibility(View.GONE)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout3).setVisibility(View.GONE)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout4).setVisibility(View.GONE)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout5).setVisibility(View.GONE)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout6).setVisibility(View.GONE)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout7).setVisibility(View.GONE)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout8).setVisibility(View.GONE)

        // Each step that shows row n+1 also gives row n the line_bottom background, so every
        // visible row except the last gets the divider. Trace showCount 3: row 1 turns white, rows
        // 1 and 2 then get line_bottom, and row 3 keeps its current background. Backgrounds are
        // set here but never reset, so a row given line_bottom by a larger earlier count keeps it
        // after a call with a smaller count.
        if (showCount > 0) {
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout1).setVisibility(View.VISIBLE)
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout1).setBackgroundColor(
                ContextCompat.getColor(context, R.color.white)
            )
        }
        if (showCount > 1) {
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout2).setVisibility(View.VISIBLE)
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout1)
                .setBackgroundResource(R.drawable.line_bottom)
        }
        if (showCount > 2) {
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout3).setVisibility(View.VISIBLE)
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout2)
                .setBackgroundResource(R.drawable.line_bottom)
        }
        if (showCount > 3) {
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout4).setVisibility(View.VISIBLE)
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout3)
                .setBackgroundResource(R.drawable.line_bottom)
        }
        if (showCount > 4) {
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout5).setVisibility(View.VISIBLE)
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout4)
                .setBackgroundResource(R.drawable.line_bottom)
        }
        if (showCount > 5) {
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout6).setVisibility(View.VISIBLE)
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout5)
                .setBackgroundResource(R.drawable.line_bottom)
        }
        if (showCount > 6) {
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout7).setVisibility(View.VISIBLE)
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout6)
                .setBackgroundResource(R.drawable.line_bottom)
        }
        // Row 8 turns white only when all eight rows show; as the last row, no later step can give
        // it line_bottom.
        if (showCount > 7) {
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout8).setVisibility(View.VISIBLE)
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout8).setBackgroundColor(
                ContextCompat.getColor(context, R.color.white)
            )
            mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout7)
                .setBackgroundResource(R.drawable.line_bottom)
        }
    }

    /**
     * Changes only row 4's visibility and leaves backgrounds alone, so showing row 4 this way does
     * not give row 3 its divider; a later setViewShow call overrides this setting.
     */
    fun setView4Visiable(isShow: Boolean) {
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout4).setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    /**
     * Works like setView4Visiable but for row 3, with the same limits on backgrounds and on later
     * setViewShow calls.
     */
    public fun setView3Visiable(isShow: Boolean) {
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout3).setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    /**
     * initView already calls this once; calling it again just sets the same listener on each row
     * again.
     */
    public  fun initClickListener(){
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout1).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout2).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout3).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout4).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout5).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout6).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout7).setOnClickListener(this)
        mView.findViewById<LinearLayout>(R.id.my_vertical_helper_layout8).setOnClickListener(this)
    }
    /**
     * Maps the tapped row's id to its position constant; a view with any other id matches no
     * branch, and nothing happens.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.my_vertical_helper_layout1 -> mOnItemClick.onButtonClick(OnMineViewBtnClickCallBack.POSITION_01)
            R.id.my_vertical_helper_layout2 -> mOnItemClick.onButtonClick(OnMineViewBtnClickCallBack.POSITION_02)
            R.id.my_vertical_helper_layout3 -> mOnItemClick.onButtonClick(OnMineViewBtnClickCallBack.POSITION_03)
            R.id.my_vertical_helper_layout4 -> mOnItemClick.onButtonClick(OnMineViewBtnClickCallBack.POSITION_04)
            R.id.my_vertical_helper_layout5 -> mOnItemClick.onButtonClick(OnMineViewBtnClickCallBack.POSITION_05)
            R.id.my_vertical_helper_layout6 -> mOnItemClick.onButtonClick(OnMineViewBtnClickCallBack.POSITION_06)
            R.id.my_vertical_helper_layout7 -> mOnItemClick.onButtonClick(OnMineViewBtnClickCallBack.POSITION_07)
            R.id.my_vertical_helper_layout8 -> mOnItemClick.onButtonClick(OnMineViewBtnClickCallBack.POSITION_08)
        }
    }

    /**
     * Replaces any earlier callback, since the view holds only one at a time.
     */
    fun setOnItemClick(mOnItemClick: OnMineViewBtnClickCallBack) {
        this.mOnItemClick = mOnItemClick
    }

}
