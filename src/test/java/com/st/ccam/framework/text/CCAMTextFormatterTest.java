/*
 * Checks the text, date and number formatters with the default locale set to US for the whole
 * class and restored afterwards, so expected strings such as 1,234.50 and $1,234.50 do not depend
 * on the machine. The text formatter replaces ${name}, ${name,type,pattern} and ${name,key}
 * references from a map. In the last form, the key names a map entry that is itself a
 * CCAMFormatter.
 */
package com.st.ccam.framework.text;

import static org.junit.Assert.*;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CCAMTextFormatterTest {
	private static Locale saved;
	/**
	 * Built in the default time zone, so formatting and parsing it in that same zone give matching
	 * values.
	 */
	private static final Date XMAS = new GregorianCalendar(2024, Calendar.DECEMBER, 25).getTime();

	@BeforeClass
	public static void english() {
		saved = Locale.getDefault();
		Locale.setDefault(Locale.US);
	}

	@AfterClass
	public static void restore() {
		Locale.setDefault(saved);
	}

	@Test
	public void replacesPropertiesWithTheirFormats() {
		HashMap vars = new HashMap();
		vars.put("amount", Double.valueOf(1234.5));
		vars.put("day", XMAS);
		vars.put("who", "Ann");
		// This entry is a formatter, not a value: ${who,upper} passes the value of who through it.
		vars.put("upper", new CCAMFormatter() {
			public String format(Object val) {
				return val.toString().toUpperCase();
			}
		});
		// Worked case: 1234.5 with the pattern #,##0.00 gives 1,234.50, and an unknown name such
		// as ${missing} stays as written.
		assertEquals("Total 1,234.50 on 2024-12-25 by Ann, ANN, ${missing}",
				CCAMTextFormatter.format("Total ${amount,number,#,##0.00} on ${day,date,yyyy-MM-dd} by ${who}, ${who,upper}, ${missing}", vars));
		assertEquals("a date that is not a date keeps its text", "Ann", CCAMTextFormatter.format("${who,date,short}", vars));
		// A $ not followed by { is dropped and the text after it kept.
		assertEquals("cost 5", CCAMTextFormatter.format("cost $5", vars));
		// An unclosed ${ stops the output there, keeping only the text before it.
		assertEquals("an unclosed reference ends the text", "before ", CCAMTextFormatter.format("before ${who", vars));
		// A null map leaves text without references as it is, and null text gives null.
		assertEquals("no variables", CCAMTextFormatter.format("no variables", null));
		assertNull(CCAMTextFormatter.format(null, vars));
	}

	@Test
	public void dateStylesPatternsAndParseErrors() throws Exception {
		assertEquals("25/12/2024", CCAMDateFormatter.format(XMAS, "dd/MM/yyyy"));
		// qqq is no valid pattern, so the static format falls back to the medium US style.
		assertEquals("a bad pattern falls back to medium", "Dec 25, 2024", CCAMDateFormatter.format(XMAS, "qqq"));
		assertEquals(XMAS, CCAMDateFormatter.parse("25/12/2024", "dd/MM/yyyy"));
		CCAMDateFormatter f = new CCAMDateFormatter();
		// A new formatter uses the short style until setFormatStyle gives it a pattern.
		assertEquals("12/25/24", f.format(XMAS));
		f.setFormatStyle("yyyy");
		assertEquals("2024", f.format(XMAS));
		try {
			CCAMDateFormatter.parse("not a date", "dd/MM/yyyy");
			fail();
		} catch (ParseException e) {
		}
	}

	@Test
	public void numberStylesPatternsAndParseErrors() throws Exception {
		assertEquals("$1,234.50", CCAMNumberFormatter.format(1234.5, "currency"));
		assertEquals("25%", CCAMNumberFormatter.format(0.25, "percent"));
		// The integer style rounds when formatting, 1234.6 to 1,235, yet parsing 12.7 with it
		// gives 12.
		assertEquals("1,235", CCAMNumberFormatter.format(1234.6, "integer"));
		assertEquals("0042", CCAMNumberFormatter.format(42L, "0000"));
		assertEquals(12L, CCAMNumberFormatter.parse("12.7", "integer").longValue());
		assertEquals(1234.5, CCAMNumberFormatter.parse("$1,234.50", "currency").doubleValue(), 0);
		try {
			CCAMNumberFormatter.parse("abc", "0.00");
			fail();
		} catch (ParseException e) {
		}
		try {
			// Unlike the date formatter, a malformed number pattern such as 0.0.0 throws
			// IllegalArgumentException instead of falling back.
			CCAMNumberFormatter.format(1.0, "0.0.0");
			fail("a bad pattern was applied");
		} catch (IllegalArgumentException e) {
		}
		// The instance format returns a value that is not a number as its own text.
		assertEquals("a value that is not a number keeps its text", "n/a", new CCAMNumberFormatter("0.0").format((Object) "n/a"));
	}
}
