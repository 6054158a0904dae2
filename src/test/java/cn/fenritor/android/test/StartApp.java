package cn.fenritor.android.test;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import cn.fenritor.android.index.activity.IndexActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): the travel server from stubs/ runs, the host (Robolectric) opens IndexActivity as the
 * launcher does, a screenshot goes to target/start-screen.png and the texts shown are printed.
 * Not part of the test run: mvn test -Dtest=StartApp
 */
public class StartApp extends AppTest {
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void start() throws Exception {
		IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		waitForCalls("equipmentRegistration", 1);
		waitFor(() -> true);
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start-screen.png");
		System.out.println("Texts shown: " + texts(root));
	}
}
