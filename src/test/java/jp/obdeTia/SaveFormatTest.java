/*
 * Checks Utility's encoded int files end to end on an app booted under Robolectric. Values are
 * written through Utility, then read back both through Utility and as raw ints from the app's
 * files directory. Each record is seven big-endian ints: devNum, a sign marker, a checksum and
 * four stored parts. The tests cover round trips, the score sum, Local's two keys and a corrupted
 * record.
 */
package jp.obdeTia;

import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import selvevik.app.TobeHeroSP.Host;

/** The save format: Utility's encoded int records with Local's keys, as the booted app holds them. */
@RunWith(RobolectricTestRunner.class)
public class SaveFormatTest {
	private Utility util;
	private File dir;

	@Before
	public void boot() {
		Host host = new Host();
		util = host.global.util;
		dir = host.activity.getFilesDir();
	}

	/**
	 * Reads the whole file as big-endian ints and ignores any tail shorter than four bytes. The
	 * name has no leading slash, because Utility's "/name" paths land straight in the files
	 * directory.
	 */
	private int[] ints(String name) throws Exception {
		File f = new File(dir, name);
		int[] r = new int[(int) (f.length() / 4)];
		try (DataInputStream in = new DataInputStream(new FileInputStream(f))) {
			for (int i = 0; i < r.length; i++) r[i] = in.readInt();
		}
		return r;
	}

	@Test
	public void valuesReadBackInOrderAndScoresSumBack() throws Exception {
		Utility.MyDataOutputStream os = util.openFileForWriting("/vals");
		for (int v : new int[] { 407, 0, -58, 123456789, -20000001 }) util.writeDataInt(v, os);
		util.closeFile(os);
		Utility.MyDataInputStream in = util.openFileForReading("/vals");
		for (int v : new int[] { 407, 0, -58, 123456789, -20000001 }) assertEquals(v, util.readDataInt(in));
		assertNull(util.readDataInt(in)); // end of file
		assertFalse(in.isFileBreaked);
		util.closeFile(in);

		util.openFileForWriteOneInt("/one", 1);
		assertEquals(1, util.openFileForReadOneValue("/one"));
		assertNull(util.openFileForReadOneValue("/missing"));

		util.checkScoreDataSave(new ArrayList<Integer>(Arrays.asList(5, 300, 7, 40, 12, 9, 1000, 3)), "/score");
		// The load sums the saved values: 5+300+7+40+12+9+1000+3 = 1376. A missing file gives 0.
		assertEquals(1376, util.checkScoreDataLoad("/score"));
		assertEquals(0, util.checkScoreDataLoad("/missing"));
	}

	@Test
	public void localsKeysAreAppliedOnWriteAndRead() throws Exception {
		Local local = util.local;
		util.openFileForWriteOneInt("/keyed", 4071);
		int inc = local.PASS_NUM_INC, xor = local.PASS_NUM_XOR;
		// With both keys at zero the digit shift and the XOR change nothing, so /plain reads back
		// as 4071 and /keyed does not.
		local.PASS_NUM_INC = local.PASS_NUM_XOR = 0;
		try {
			util.openFileForWriteOneInt("/plain", 4071);
			assertEquals(4071, util.openFileForReadOneValue("/plain"));
			assertNotEquals(4071, util.openFileForReadOneValue("/keyed"));
		} finally {
			// util.local is the booted app's own Local, so the keys are restored in finally; the
			// read of /keyed below relies on them.
			local.PASS_NUM_INC = inc;
			local.PASS_NUM_XOR = xor;
		}
		assertEquals(4071, util.openFileForReadOneValue("/keyed"));
		// Past devNum, the sign marker and the checksum, the stored parts differ from the keyless ones.
		assertFalse(Arrays.equals(Arrays.copyOfRange(ints("keyed"), 3, 7), Arrays.copyOfRange(ints("plain"), 3, 7)));
	}

	@Test
	public void aTamperedRecordReadsAsBroken() throws Exception {
		Utility.MyDataOutputStream os = util.openFileForWriting("/score");
		util.writeDataInt(100, os);
		util.writeDataInt(250, os);
		util.writeDataInt(40, os);
		util.closeFile(os);
		try (RandomAccessFile f = new RandomAccessFile(new File(dir, "score"), "rw")) {
			// The 28 bytes skip the first record, 5 * 4 skip devNum, sign, checksum, val[0] and
			// val[1], and + 3 reaches val[2]'s low byte. XOR 0x11 flips two of its bits, so the
			// checksum no longer matches.
			f.seek(28 + 5 * 4 + 3); // second record, val[2]'s last byte
			int b = f.read();
			f.seek(28 + 5 * 4 + 3);
			f.write(b ^ 0x11);
		}
		assertEquals(100, util.checkScoreDataLoad("/score")); // stops at the broken record
		Utility.MyDataInputStream in = util.openFileForReading("/score");
		assertEquals(100, util.readDataInt(in));
		assertNull(util.readDataInt(in));
		assertTrue(in.isFileBreaked);
		util.closeFile(in);
	}
}
