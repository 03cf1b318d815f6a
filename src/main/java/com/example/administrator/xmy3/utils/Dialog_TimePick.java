/*
 * Shows a centered dialog with three NumberPickers for year, month and day, seeded from today's
 * date. On confirm, it parses the chosen values into epoch milliseconds and hands them to a
 * TimePickCallBack. Both constructors set the optional year bounds before calling init, which
 * inflates the layout, configures the pickers and wires the listeners. setTimePickCallBack can be
 * called at any point before the confirm button is pressed; with no callback set, confirming only
 * closes the dialog. Changing the year or month recomputes the day picker's upper limit.
 */
package com.example.administrator.xmy3.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.example.administrator.xmy3.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 选择日期的对话框
 */
public class Dialog_TimePick extends Dialog{

    private NumberPicker np_year,np_month,np_day;
    private Button button_sure,button_cancel;
    private TimePickCallBack timePickCallBack;

    /**
     * Year bounds, where -1 means unset. When unset, init uses the current year as the maximum and
     * the year 40 earlier as the minimum, so a current year Y gives the range Y-40 to Y.
     */
    private int max = -1;
    private int min = -1;
    /**
     * 年月日选择器
     * @param context
     */
    public Dialog_TimePick(Context context) {
        super(context, R.style.NobackDialog);
        init(context);
    }

    /**
     * max and min must be assigned before init runs, because init reads them while setting the
     * year range.
     */
    public Dialog_TimePick(Context context,int max,int min){
        super(context, R.style.NobackDialog);
        this.max = max;
        this.min = min ;
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_timepick, null);
        np_year = (NumberPicker) layout.findViewById(R.id.year);
        np_month = (NumberPicker) layout.findViewById(R.id.month);
        np_day = (NumberPicker) layout.findViewById(R.id.day);
        button_sure = (Button) layout.findViewById(R.id.sure);
        button_cancel = (Button) layout.findViewById(R.id.cancel);

        // The fixed pattern places the single-character separators at indexes 4 and 7. That leaves
        // the year at 0-4, the month at 5-7 and the day at 8-10, each parsed as an int, so a
        // zero-padded month such as 03 becomes 3.
        String data = getDateStr(System.currentTimeMillis(),"yyyy年MM月dd日");
        int year = Integer.valueOf(data.substring(0,4));  //2007经过substring()得到第一个参数表示开始位置 第二个表示结束位置得到子串
        int month = Integer.valueOf(data.substring(5,7)) ;
        int day = Integer.valueOf(data.substring(8,10));
        //得到当月的最大天数
        Calendar a = Calendar.getInstance(Locale.CHINA);  //使用中国地区
        // Setting the day to 1 and then rolling it back by one wraps within the same month to its
        // last day, such as 31 for a 31-day month. Unlike add, roll leaves the month unchanged, so
        // maxday is the length of the current month.
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxday = a.get(Calendar.DATE);

        Window w = getWindow();
        WindowManager.LayoutParams layoutParams = w.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.gravity = Gravity.CENTER ;
        // Pushes the edited position and gravity back to the window so the dialog is centered with
        // no offset.
        onWindowAttributesChanged(layoutParams);
        setCanceledOnTouchOutside(true);

        setContentView(layout);
        Calendar c = Calendar.getInstance();
        if(max == -1){
            np_year.setMaxValue(year);//使用年的上限
        }else{
            np_year.setMaxValue(max);
        }
        if(min == -1){
            np_year.setMinValue(year-40);//40年的跨度
        }else{
            np_year.setMinValue(min);
        }
        np_year.setValue(year);//默认值
        np_year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置不可编辑  NumberPicker.FOCUS_BEFORE_DESCENDANTS可编辑

        np_month.setMaxValue(12);//月上限
        np_month.setMinValue(1);//月下限
        // Calendar.MONTH is zero-based, so January is 0; adding 1 matches the picker's 1 to 12
        // range.
        np_month.setValue(c.get(Calendar.MONTH)+1);//默认值
        np_month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        np_day.setMaxValue(maxday);//日上限
        np_day.setMinValue(1);//日下限
        np_day.setValue(day);//默认值
        np_day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // the day range follows the chosen year and month; a day past the month's end moves to it
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The listener builds day 1 of the picked year and month, subtracting one because
                // Calendar months are zero-based. getActualMaximum then returns that month's real
                // length, for example 29 for February in a leap year, and that length becomes the
                // day picker's maximum.
                Calendar chosen = Calendar.getInstance(Locale.CHINA);
                chosen.set(np_year.getValue(), np_month.getValue() - 1, 1);
                np_day.setMaxValue(chosen.getActualMaximum(Calendar.DATE));
            }
        };
        np_year.setOnValueChangedListener(dayRange);
        np_month.setOnValueChangedListener(dayRange);

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string is built without zero padding, for example year:3:7. Parsing with
                // yyyy:MM:dd still accepts single-digit fields, and the result is midnight of that
                // day in the default time zone.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd");
                try {
                    if (timePickCallBack != null){
                        timePickCallBack.setTime(simpleDateFormat.parse(String.valueOf(np_year.getValue())+":"+
                                String.valueOf(np_month.getValue())+":"+String.valueOf(np_day.getValue())).getTime());
                    }
                } catch (ParseException e) {
                    // On a ParseException the callback is not called, but the dialog still closes
                    // below.
                    e.printStackTrace();
                }
                dismiss();
            }
        });

    }

    public void setTimePickCallBack(TimePickCallBack timePickCallBack) {
        this.timePickCallBack = timePickCallBack;
    }

    /**
     * Returns its argument unchanged.
     */
    public int upDate(int month){
        return month;
    }

    // 获取String类型时间，格式由sFormat指定
    public static String getDateStr(long millisecond, String sFormat) {
        // Formats with the default locale and time zone, so the same millisecond value can give
        // different strings on devices set to different zones.
        SimpleDateFormat formatter = new SimpleDateFormat(sFormat);
        Date date = new Date(millisecond);
        String dateString = formatter.format(date);
        return dateString;
    }
    /**
     * Receives the chosen day as epoch milliseconds at local midnight.
     */
    public interface TimePickCallBack{
        public void setTime(long millisecond);
    }

}
