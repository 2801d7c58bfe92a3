/*
 * Stand-in for the JClass page-layout unit class (the commercial library cannot be had):
 * only the members this project calls. Conversions between centimetres, inches and points are real.
 */
package com.klg.jclass.page;

/**
 * A length unit, with measures, points and dimensions expressed in it.
 */
public class JCUnit {
	/** Centimetres. */
	public static final JCUnit CM = new JCUnit("cm", 72.0 / 2.54);
	/** Inches. */
	public static final JCUnit INCHES = new JCUnit("in", 72.0);
	/** Typographic points (1/72 inch). */
	public static final JCUnit POINTS = new JCUnit("pt", 1.0);

	private static JCUnit defaultUnit = CM;

	private final String name;
	private final double points;

	private JCUnit(String name, double points) {
		this.name = name;
		this.points = points;
	}

	/** Sets the unit used where none is given. */
	public static void setDefaultUnit(JCUnit unit) {
		defaultUnit = unit;
	}

	/** @return the unit used where none is given */
	public static JCUnit getDefaultUnits() {
		return defaultUnit;
	}

	/** @return value, given in units, as points */
	public static double getAsPoints(JCUnit units, double value) {
		return value * units.points;
	}

	/** @return value, given in fromUnits, as units */
	public static double getAs(JCUnit units, JCUnit fromUnits, double value) {
		return value * fromUnits.points / units.points;
	}

	/** A length in a unit. */
	public static class Measure {
		public JCUnit units;
		public double value;

		public Measure(JCUnit units, double value) {
			this.units = units;
			this.value = value;
		}

		/** @return this length in the given unit */
		public double getAs(JCUnit to) {
			return JCUnit.getAs(to, units, value);
		}

		/** @return true when this length is shorter than other */
		public boolean lessThan(Measure other) {
			return getAs(POINTS) < other.getAs(POINTS);
		}

		/** @return true when this length is zero */
		public boolean isZero() {
			return value == 0;
		}

		public String toString() {
			return value + units.name;
		}
	}

	/** A position in a unit. */
	public static class Point {
		public JCUnit units;
		public double y;

		public Point(JCUnit units) {
			this(units, 0, 0);
		}

		public Point(double x, double y) {
			this(defaultUnit, x, y);
		}

		/**
		 * The x argument is dropped in this stub and only y is kept, unlike JClass, whose point
		 * keeps both.
		 */
		public Point(JCUnit units, double x, double y) {
			this.units = units;
			this.y = y;
		}

		public Measure getY() {
			return new Measure(units, y);
		}
	}

	/** A size in a unit. */
	public static class Dimension {
		public JCUnit units;
		public double width;
		public double height;

		public Dimension(JCUnit units, double width, double height) {
			this.units = units;
			this.width = width;
			this.height = height;
		}

		public Measure getWidth() {
			return new Measure(units, width);
		}

		public Measure getHeight() {
			return new Measure(units, height);
		}

		/** Sets the width, converted to this dimension's unit. */
		public void setWidth(Measure width) {
			this.width = width.getAs(units);
		}

		/** Sets the height, converted to this dimension's unit. */
		public void setHeight(Measure height) {
			this.height = height.getAs(units);
		}
	}
}
