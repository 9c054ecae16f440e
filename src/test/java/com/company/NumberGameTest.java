/*
 * Tests the number game by starting it through main on the event thread and finding the showing
 * NumberGame frame. It then drives that frame's answer field and checks its labels, picture and
 * total field. Each answer fires the field's action asynchronously, polls for the dialog that
 * appears, disposes it and returns its message. Every window is disposed after each test, so the
 * next start finds only its own frame.
 */
package com.company;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.Window;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the game window that main opens, under a real (virtual) display. */
class NumberGameTest {

    NumberGame game;

    @BeforeEach
    void start() throws Exception {
        // invokeAndWait makes sure the frame is built and shown before getFrames is searched.
        SwingUtilities.invokeAndWait(() -> NumberGame.main(new String[0]));
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof NumberGame && frame.isShowing()) {
                game = (NumberGame) frame;
            }
        }
        assertNotNull(game);
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    /** Types text and presses Enter in the answer field; returns the dialog's message after closing it. */
    String answer(String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> game.answer.setText(text));
        CountDownLatch handled = new CountDownLatch(1);
        // invokeLater is used because the handler shows a modal dialog that blocks until closed,
        // so the test thread must stay free to find and dispose it.
        SwingUtilities.invokeLater(() -> {
            game.answer.postActionEvent();
            handled.countDown();
        });
        // Polls up to 500 times with a 10 ms sleep, roughly five seconds, before failing.
        for (int i = 0; i < 500; i++) {
            JDialog dialog = showingDialog();
            if (dialog != null) {
                // Takes the option pane to be the first component of the dialog's content pane.
                JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
                SwingUtilities.invokeAndWait(dialog::dispose);
                // Waits until the handler has returned after the dispose, so its label updates are
                // done before the caller asserts on them.
                assertTrue(handled.await(5, TimeUnit.SECONDS));
                return String.valueOf(pane.getMessage());
            }
            Thread.sleep(10);
        }
        // fail always throws, so returning it only satisfies the String return type.
        return fail("no dialog appeared");
    }

    JDialog showingDialog() {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && window.isShowing()) {
                return (JDialog) window;
            }
        }
        return null;
    }

    void assertPromptMatchesTotal() {
        Matcher sum = Pattern.compile("The sum is : (\\d+) \\+ (\\d+)").matcher(game.sumQ.getText());
        assertTrue(sum.matches(), game.sumQ.getText());
        int a = Integer.parseInt(sum.group(1));
        int b = Integer.parseInt(sum.group(2));
        // Each operand of the prompt must lie in 1..99, and their sum must equal total.
        assertTrue(a >= 1 && a <= 99 && b >= 1 && b <= 99, game.sumQ.getText());
        assertEquals(a + b, game.total);
    }

    @Test
    void startShowsSumLivesScoreAndPicture() {
        assertPromptMatchesTotal();
        assertEquals("Current lives : 5", game.life.getText());
        assertEquals("Current score : 0", game.score.getText());
        assertNotNull(game.picture.getIcon());
    }

    @Test
    void rightAnswerScoresAndAsksANewSum() throws Exception {
        assertEquals("Correct", answer(String.valueOf(game.total)));
        assertEquals("Current score : 10", game.score.getText());
        assertEquals("Current lives : 5", game.life.getText());
        assertPromptMatchesTotal();
    }

    @Test
    void wrongAnswerCostsALife() throws Exception {
        int total = game.total;
        // For a total of 57, answering 58 expects the message "Sorry your wrong58   57".
        assertEquals("Sorry your wrong" + (total + 1) + "   " + total, answer(String.valueOf(total + 1)));
        assertEquals("Current lives : 4", game.life.getText());
        assertEquals("Current score : 0", game.score.getText());
        // Four more wrong answers take lives from 4 to 0, after which the answer field must be
        // disabled.
        for (int i = 0; i < 4; i++) {
            answer(String.valueOf(total + 1));
        }
        assertEquals("Current lives : 0", game.life.getText());
        assertFalse(game.answer.isEnabled());
    }

    @Test
    void emptyAnswerChangesNothing() throws Exception {
        // Empty input gives only a prompt and leaves lives and score unchanged.
        assertEquals("Please enter a number", answer(""));
        assertEquals("Current lives : 5", game.life.getText());
        assertEquals("Current score : 0", game.score.getText());
    }
}
