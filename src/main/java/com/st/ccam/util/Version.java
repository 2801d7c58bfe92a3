/*
 * Command-line entry point printing the banner for this utility package.
 */
package com.st.ccam.util;

public class Version extends PackageInfo {
  public final static void main(String[] args) {
    System.out.println(getPackageInfo("com.st.ccam.util"));
  }
}
