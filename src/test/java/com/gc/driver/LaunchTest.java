package com.gc.driver;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.content.Intent;

public class LaunchTest extends AppTest {
	@Test
	public void firstLaunchOpensTheGuide() {
		FirstActivity first = open(FirstActivity.class);
		Intent next = started(first);
		assertEquals(FunctionMemoActivity.class.getName(), next.getComponent().getClassName());
	}
}
