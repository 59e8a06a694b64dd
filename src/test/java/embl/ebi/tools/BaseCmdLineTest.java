/*
 * Checks that BaseCmdLine matches flags ignoring case only when constructed with true, and that
 * hasOption and getParam remove what they match while hasParam leaves params intact.
 */
package embl.ebi.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BaseCmdLineTest {

	@Test
	public void takesOptionsOutOfParams() {
		final BaseCmdLine cmd = new BaseCmdLine(new String[] { "a", "-Q", "-x", "1", "b", "-n", "2" }, true);
		assertTrue(cmd.hasParam("-q"));
		assertEquals(7, cmd.params.length);
		assertTrue(cmd.hasOption("-q"));
		// False now because the previous hasOption call removed "-Q".
		assertFalse(cmd.hasOption("-q"));
		assertEquals("1", cmd.getParam("-X"));
		// Only "2" follows -n, so the second requested value is null.
		assertArrayEquals(new String[] { "2", null }, cmd.getParam("-n", 2));
		assertArrayEquals(new String[] { null }, cmd.getParam("-none", 1));
		assertArrayEquals(new String[] { "a", "b" }, cmd.params);
		assertNull(new BaseCmdLine(new String[] { "-x", "1" }, false).getParam("-X"));
	}
}
