package com.solranix.xiuyue.shouye.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solranix.xiuyue.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The sign-in calendar: one month as a grid of days under its title and the names of the week's
 * days. A day can get a background (setCalendarDayBgColor) and a mark under its number (addMarks).
 * Dates are given as "yyyy-M-d" (format) or "yyyy-MM-dd" strings; each day cell carries its date
 * as "yyyy-M-d" in its tag.
 */
public class KCalendar extends LinearLayout {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private TextView tv_title;
	private TextView[] days = new TextView[42];
	private int year, month;// month 1-12
	private Map<String, Integer> dayBgColors = new HashMap<String, Integer>();
	private Map<String, Integer> marks = new HashMap<String, Integer>();

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		tv_title = new TextView(context);
		tv_title.setGravity(Gravity.CENTER);
		tv_title.setPadding(0, 8, 0, 8);
		tv_title.setTextColor(Color.BLACK);
		addView(tv_title);
		LinearLayout week = newRow();
		for (String name : WEEK) {
			week.addView(newCell(name), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		for (int r = 0; r < 6; r++) {
			LinearLayout row = newRow();
			for (int c = 0; c < 7; c++) {
				days[r * 7 + c] = newCell("");
				row.addView(days[r * 7 + c], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
		}
		Calendar now = Calendar.getInstance();
		showCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
	}

	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(getContext());
		addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView newCell(String text) {
		TextView cell = new TextView(getContext());
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 10, 0, 10);
		cell.setTextColor(Color.DKGRAY);
		cell.setText(text);
		return cell;
	}

	public Date getThisday() {
		return new Date();
	}

	public String format(Date date) {
		return new SimpleDateFormat("yyyy-M-d", Locale.US).format(date);
	}

	/** Shows the given month (1-12) of the given year. */
	public void showCalendar(int year, int month) {
		this.year = year;
		this.month = month;
		tv_title.setText(year + "年" + month + "月");
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		int first = cal.get(Calendar.DAY_OF_WEEK) - 1;
		int count = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int i = 0; i < days.length; i++) {
			int day = i - first + 1;
			TextView cell = days[i];
			if (day < 1 || day > count) {
				cell.setText("");
				cell.setTag(null);
				cell.setBackgroundResource(0);
				cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				continue;
			}
			String date = year + "-" + month + "-" + day;
			cell.setText(String.valueOf(day));
			cell.setTag(date);
			Integer bg = dayBgColors.get(date);
			cell.setBackgroundResource(bg == null ? 0 : bg);
			Integer mark = marks.get(date);
			cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
					mark == null ? 0 : mark == 0 ? R.drawable.shouye_calendar_mark : mark);
		}
	}

	/** Gives the day (a "yyyy-M-d" or "yyyy-MM-dd" date) the drawable resource as background. */
	public void setCalendarDayBgColor(String date, int resId) {
		dayBgColors.put(key(date), resId);
		showCalendar(year, month);
	}

	/** Marks each of the dates; id is the mark's drawable resource, 0 for the plain dot. */
	public void addMarks(List<String> dates, int id) {
		for (String date : dates) {
			marks.put(key(date), id);
		}
		showCalendar(year, month);
	}

	private static String key(String date) {
		String[] parts = date.trim().split("-");
		return Integer.parseInt(parts[0]) + "-" + Integer.parseInt(parts[1]) + "-"
				+ Integer.parseInt(parts[2].trim());
	}
}
