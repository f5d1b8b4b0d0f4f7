/*
 * Tests solving an equation for a letter and then evaluating the result. calculate types the
 * equation and the letter and presses calculate. solve also asserts that main.hand got its
 * message. evaluate takes the next started intent, opens AutoTView from it, types one value per
 * table row and presses OK. MainActivity.y is static and holds the latest rearranged expression,
 * so each case reads it right after its own solve. When the letter is "y", the typed text is
 * evaluated as it stands, and only one AutoTView is started.
 */
package elrovel.formulacompanion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SolveAndEvaluateTest {

	@Test
	public void solvesForALetterThenEvaluates() {
		MainActivity main = solve("(x)*(2)", "x");
		// Solving (x)*(2) for x divides the result variable y by 2.
		assertEquals("((y)/(2))", MainActivity.y);

		AutoTView result = evaluate(main, "10");
		assertNotNull(result.getActionBar());
		// textView2 shows the expression with 10 in place of y, and textView7 shows its value,
		// 10/2 = 5.0.
		assertEquals("((10)/(2))", text(result, R.id.textView2));
		assertEquals("5.0", text(result, R.id.textView7));

		// With no letter, nothing is solved and no screen opens.
		assertNull(shadowOf(calculate("(x)*(2)", "")).getNextStartedActivity());
		// An empty, non-numeric or zero value shows a message instead of a result.
		for (String value : new String[] {"", "$", "0"}) {
			// The value is the assertion label, so a failure names the input that broke.
			assertEquals(value, result.getString(R.string.cannot_evaluate),
					text(evaluate(calculate("(1)/(a)", "y"), value), R.id.textView7));
		}
	}

	@Test
	public void letterYEvaluatesTheTypedTextOnce() {
		MainActivity main = calculate("(a)*(b)", "y");

		// 3 and 4 fill a and b in row order, giving 3*4 = 12.0.
		assertEquals("12.0", text(evaluate(main, "3", "4"), R.id.textView7));
		// The single AutoTView was already taken from the queue, so nothing else was started.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void checkFormulaShowsTheLastRearrangedExpression() {
		// A bare letter has no operation to undo, so EqCheck shows a prompt instead of an
		// expression.
		assertEquals("Please Enter an Equation", text(checkFormula(solve("x", "x")), R.id.textView4));
		assertEquals("((y)+(4))", text(checkFormula(solve("(x)-(4)", "x")), R.id.textView4));
	}

	@Test
	public void rearrangesEachOperationForTheLetterOnEitherSide() {
		// Each pair is an equation and its expected expression for y, with x on the left, on the
		// right or nested. A nested case undoes the outer operation first: ((x)+(1))*(3) divides y
		// by 3, then subtracts 1.
		String[][] cases = {
				{"(2)*(x)", "((y)/(2))"},
				{"(x)/(2)", "((y)*(2))"}, {"(2)/(x)", "((2)/(y))"},
				{"(x)+(2)", "((y)-(2))"}, {"(2)+(x)", "((y)-(2))"},
				{"(x)-(2)", "((y)+(2))"}, {"(2)-(x)", "((2)-(y))"},
				{"(x)^(2)", "((y)^((1)/(2)))"}, {"(2)^(x)", "((log(y))/(log(2)))"},
				{"log(x)", "((10)^(y))"}, {"sin(x)", "(asin(y))"},
				{"cos(x)", "(acos(y))"}, {"tan(x)", "(atan(y))"},
				{"((x)+(1))*(3)", "(((y)/(3))-(1))"}, {"log((x)*(2))", "(((10)^(y))/(2))"},
				{"((x)*(2))", "((y)/(2))"}, {"sin((x))", "(asin(y))"}};
		for (String[] c : cases) {
			solve(c[0], "x");
			assertEquals(c[0], c[1], MainActivity.y);
		}

		// A letter 'a' or 't' at the end of the text is a variable, not a cut-off function name.
		MainActivity main = solve("(x)+(a)", "x");
		// Here "a" stays a variable and is not read as the end of a function name.
		assertEquals("((y)-(a))", MainActivity.y);
		// Rows are filled y first, then a: 5 - 2 = 3.0.
		assertEquals("3.0", text(evaluate(main, "5", "2"), R.id.textView7));
		// (2)*(t) with t = 7 gives 14.0.
		assertEquals("14.0", text(evaluate(calculate("(2)*(t)", "y"), "7"), R.id.textView7));
		// A letter of a function name, here n of asin, is not replaced.
		assertEquals("0.0", text(evaluate(solve("(sin(x))*(n)", "x"), "0", "2"), R.id.textView7));
	}

	/**
	 * Only presses calculate. It asserts nothing, so it also serves inputs that solve nothing.
	 */
	private static MainActivity calculate(String equation, String letter) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.et)).setText(equation);
		((EditText) main.findViewById(R.id.letter_text)).setText(letter);
		main.findViewById(R.id.calculate).performClick();
		return main;
	}

	// Calculates; the worker thread has finished and sent its message before AutoTView opens.
	private static MainActivity solve(String equation, String letter) {
		MainActivity main = calculate(equation, letter);
		// The assertion is labelled with the equation, so a failing case names itself.
		assertTrue(equation, main.hand.hasMessages(0));
		return main;
	}

	private static AutoTView evaluate(MainActivity main, String... values) {
		Intent intent = shadowOf(main).getNextStartedActivity();
		AutoTView screen = Robolectric.buildActivity(AutoTView.class, intent).setup().get();
		TableLayout table = screen.findViewById(R.id.table);
		// The number of values given must equal the number of rows AutoTView built, one per
		// unknown.
		assertEquals(values.length, table.getChildCount());
		for (int i = 0; i < values.length; i++) {
			((EditText) ((TableRow) table.getChildAt(i)).getChildAt(1)).setText(values[i]);
		}
		screen.findViewById(R.id.ok_button).performClick();
		return screen;
	}

	private static EqCheck checkFormula(MainActivity main) {
		shadowOf(main).clickMenuItem(R.id.chek_formla);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Intents started earlier, such as AutoTView from the solve, are still queued, so they are
		// skipped until EqCheck's intent comes up.
		while (!EqCheck.class.getName().equals(intent.getComponent().getClassName())) {
			intent = shadowOf(main).getNextStartedActivity();
		}
		return Robolectric.buildActivity(EqCheck.class, intent).setup().get();
	}

	/**
	 * Reads the shown text of any TextView on any screen by its id.
	 */
	private static String text(android.app.Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
