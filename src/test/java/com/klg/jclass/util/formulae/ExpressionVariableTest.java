/*
 * Checks that an expression variable, looked up by context object and name, fails until it has a
 * value and then evaluates what it holds each time, and that scalars behave as numbers.
 */
package com.klg.jclass.util.formulae;

import static org.junit.Assert.*;

import org.junit.Test;

public class ExpressionVariableTest {

	@Test
	public void variableEvaluatesTheExpressionItHoldsInItsContext() {
		Object sheet = new Object();
		ExpressionVariable rate = ExpressionVariable.createVariable(sheet, "rate");
		try {
			rate.evaluate();
			fail("an undefined variable evaluated");
		} catch (ArithmeticException e) {
			assertTrue(e.getMessage().contains("rate"));
		}
		ExpressionVariable.setVariable(sheet, "rate", new MathScalar(2.5));
		assertEquals(2.5, ((MathValue) rate.evaluate()).numberValue().doubleValue(), 0);
		assertSame(rate, ExpressionVariable.getVariable(sheet, "rate"));
		assertNotSame("another context has its own variable", rate, ExpressionVariable.getVariable(new Object(), "rate"));

		ExpressionVariable total = ExpressionVariable.createVariable(sheet, "total");
		// total holds the variable rate rather than its value, so redefining rate as 4 changes
		// what total evaluates to.
		total.setValue(rate);
		ExpressionVariable.setVariable(sheet, "rate", new MathScalar(4));
		assertEquals(Integer.valueOf(4), ((MathScalar) total.evaluate()).numberValue());
	}

	@Test
	public void scalarKeepsIntegersAndRefusesVectorViews() {
		// A Long is expected back as a Double, while the int 4 above came back as an Integer.
		assertEquals(Double.valueOf(5), new MathScalar(Long.valueOf(5)).numberValue());
		MathScalar copy = (MathScalar) new MathScalar(3).clone();
		assertEquals("3", copy.toString());
		try {
			copy.vectorValue();
			fail();
		} catch (UnsupportedOperationException e) {
		}
	}
}
