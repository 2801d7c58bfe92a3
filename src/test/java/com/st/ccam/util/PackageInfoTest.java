package com.st.ccam.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class PackageInfoTest {

	@Test
	public void bannerForADefinedAndAnUndefinedPackage() {
		String defined = PackageInfo.getPackageInfo("com.st.ccam.util");
		assertTrue(defined, defined.contains("Implementation : "));
		assertTrue(defined.contains(PackageInfo.COPYRIGHT) && defined.contains(PackageInfo.USAGE));
		String undefined = PackageInfo.getPackageInfo("no.such.pkg");
		// An unknown package gets this notice and no usage text.
		assertTrue(undefined, undefined.contains("This package is undefined or not versionned"));
		assertFalse(undefined.contains(PackageInfo.USAGE));
		// The same String instance comes back, so the banner is built once per package.
		assertSame(defined, PackageInfo.getPackageInfo("com.st.ccam.util"));
	}
}
