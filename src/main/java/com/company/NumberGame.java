/*
 * A Swing window that asks the player to add two random numbers, each from 1 to 99, and then
 * checks the typed answer. Pressing Enter in the text field fires ButtonHandler, which compares
 * the parsed input with the shared total. A correct answer draws a new question and adds 10 to the
 * score. A wrong answer costs one life, and the field is disabled when no lives are left. The
 * panels write the frame's own fields (sumQ, answer, total, life, score) directly, so all game
 * state lives in NumberGame.
 */
package com.company;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Random;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class NumberGame extends JFrame{

    JLabel sumQ,picture, score, life;
    JPanel picpan, mainpan, playerpan;
    /**
     * total is the expected sum and answertotal the last parsed entry; lives starts at 5 and
     * scores at 0, and player reads both to build its labels.
     */
    protected int total, answertotal, lives = 5, scores;
    JTextField answer;
    private Container c;
    player status;

    /**
     * Field initializers run in order before the constructor body, so this MainPanel is built
     * while handler is still null. Its construction sets sumQ, answer and total, which the
     * constructor's second MainPanel then rebinds.
     */
    MainPanel correction = new MainPanel();
    ButtonHandler handler = new ButtonHandler();

   /**
    * The picture, question and status panels each go into a plain JPanel and sit NORTH, CENTER and
    * SOUTH; building pane here rebinds sumQ, answer and total to the visible ones.
    */
   NumberGame(){
       c = getContentPane();
       c.setBackground(Color.white);

       setSize(300,500);
       setLocation(250,100);

       c.setVisible(true);
       c.setBackground(Color.PINK);

       PicPanel pic = new PicPanel();
       JPanel picpan = new JPanel();
       picpan.add(pic);

       MainPanel pane = new MainPanel();
       JPanel mainpan = new JPanel();
       mainpan.add(pane);

       // status must be set before any answer arrives, because the handler calls updateScore and
       // updatelife on it.
       status = new player();
       JPanel playerpan = new JPanel();
       playerpan.add(status);


       c.add(picpan,BorderLayout.NORTH);
       c.add(mainpan,BorderLayout.CENTER);
       c.add(playerpan,BorderLayout.SOUTH);

   }
   public class ButtonHandler implements ActionListener{
       @Override
       public void actionPerformed(ActionEvent e) {
           // Empty or non-numeric input is neither scored nor penalised.
           try {
               answertotal = Integer.parseInt(answer.getText());
           } catch (NumberFormatException ex) {
               JOptionPane.showMessageDialog(null,"Please enter a number","",JOptionPane.WARNING_MESSAGE);
               return;
           }
           // Example: for the prompt 37 + 58, total is 95, so entering 95 takes this branch and 94
           // the else branch.
           if (answertotal == total){
               JOptionPane.showMessageDialog(null,"Correct","",JOptionPane.INFORMATION_MESSAGE);
               // The new numbers are drawn on correction, but reset writes the shared sumQ and
               // total, so the visible question and the expected sum both change.
               correction.reset();
               status.updateScore();
           }
           else {
               JOptionPane.showMessageDialog(null,"Sorry your wrong"+answertotal+"   "+total,"",JOptionPane.ERROR_MESSAGE);
               status.updatelife();
           }

       }
   }
    class player extends JPanel{
        String lif, sco;
        player(){
            int2str();
            life = new JLabel(lif);
            add(life);

            score = new JLabel(sco);
            add(score);
        }
        /**
         * Rebuilds both label strings from the current lives and scores; each update calls this
         * before setText.
         */
        public void int2str(){
            lif = "Current lives : " + lives;
            sco = "Current score : " + scores;
        }
        public void updateScore(){
            // Each correct answer adds 10, so four correct answers show 40.
            scores = scores + 10;
            int2str();
            score.setText(sco);
        }
        public void updatelife(){
            // Starting from 5, the fifth wrong answer reaches 0 and disables the field, so no
            // further answers arrive.
            lives = lives - 1;
            int2str();
            life.setText(lif);
            // With no lives left the game is over: the answer field takes no more answers.
            if (lives == 0) {
                answer.setEnabled(false);
            }
        }

    }

    class PicPanel extends JPanel{
        public PicPanel() {
            picture = new JLabel(createImageIcon("sun.jpg"));
            add(picture);
        }
        protected ImageIcon createImageIcon(String path) {
            // The path resolves relative to the com.company package; if it is not found, the error
            // is printed and the label gets a null icon.
            URL imgURL = NumberGame.class.getResource(path);
            if (imgURL != null) {
                return new ImageIcon(imgURL);
            } else {
                System.err.println("Couldn't find file: " + path);
                return null;
            }
        }
    }

   /**
    * sumQ, answer and total are NumberGame fields, so every MainPanel writes the same shared
    * fields. The last one built owns the label and text field on screen, and reset on any instance
    * updates them.
    */
   class MainPanel extends JPanel{

       int num1,num2;
       String join1,join2,prompt;
       MainPanel(){
           random();
           createsum();
           sumQ = new JLabel(prompt);
           add(sumQ);


           answer = new JTextField(10);
           answer.setEditable(true);
           add(answer);

           compute();
           answer.addActionListener(handler);
       }
        public void random(){
            Random generator = new Random();
            // nextInt(99) yields 0–98, so each operand is 1–99 and total ranges from 2 to 198.
            num1 = generator.nextInt(99)+1;
            num2 = generator.nextInt(99)+1;
            join1 = String.valueOf(num1);
            join2 = String.valueOf(num2);
        }
        /**
         * Builds text such as "The sum is : 12 + 7" from join1 and join2, so random must run
         * first.
         */
        public void createsum(){
            prompt = "The sum is : ";
            prompt = prompt.concat(join1);
            prompt = prompt.concat(" + ");
            prompt = prompt.concat(join2);
        }
        public void compute(){
            total = num1 + num2;
        }
        /**
         * Keeps the constructor's order of draw, prompt, then total, so the prompt and the total
         * always come from the same numbers.
         */
        public void reset(){
            random();
            createsum();
            sumQ.setText(prompt);
            compute();
        }
   }
    /**
     * pack after setVisible resizes the frame to its components' preferred size, replacing the
     * 300x500 set in the constructor.
     */
    public static void main(String[] args) {
        JFrame frame = new NumberGame();
        frame.setVisible(true);
        frame.pack();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

}
