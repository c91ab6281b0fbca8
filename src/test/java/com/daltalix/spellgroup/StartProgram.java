package com.daltalix.spellgroup;

import com.daltalix.spellgroup.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * README command 2: starts the backend stand-in, boots the app from its launcher under Robolectric
 * (its host here), lets it reach MainActivity and prints what the home tab shows (on a screen tall
 * enough for the first rows of the home feed below its header): the category tabs and the home page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class StartProgram {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        boolean ok = JUnitCore.runClasses(StartProgram.class).wasSuccessful();
        System.exit(ok ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        TestBackend.restart();
        MainActivity main = StartTest.start();
        System.out.println("== " + main.getClass().getSimpleName() + ", home tab:");
        for (String text : StartTest.texts(main.findViewById(R.id.id_tablayout))) {
            System.out.println(text);
        }
        for (String text : StartTest.texts(StartTest.homePage(main))) {
            System.out.println(text);
        }
    }
}
