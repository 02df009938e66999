package com.obtato.snowcone.maker;

import android.graphics.Bitmap;

import com.obtato.snowcone.maker.main.MainActivity;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android does, here under Robolectric, then plays the moves read from
 * standard input, one a line (see Moves.run). After each move it prints the scene shown and the
 * latest toast, and saves the screen as target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(StartGame.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Moves moves = new Moves(activity);
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		int count = 0;
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			if (line.trim().isEmpty()) {
				continue;
			}
			moves.run(line);
			count++;
			System.out.println(count + " " + line.trim() + " -> " + moves.sceneName() + " | toast: "
					+ moves.latestToast());
			try (FileOutputStream out = new FileOutputStream("target/screen-" + count + ".png")) {
				moves.screen().compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
