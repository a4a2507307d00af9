/*
 * Question record whose values are set only by the constructor and only read afterwards. The
 * answer holds the correct choice's text, so a choice is checked by comparing its string with
 * getAnswer. The ID is the table row ID that DbHelper assigns.
 */
package com.norvivel.online.money.daily.model;

/**
 * One GK question read by DbHelper: four choices, and the answer equal to one choice's text.
 */
public class QuestionData {

    private int id;
    private String question;
    private String ans1;
    private String ans2;
    private String ans3;
    private String ans4;
    private String answer;

    /**
     * The arguments follow the column order ID, Question, Ans1 to Ans4, Answer, which is the order
     * in which DbHelper reads the cursor.
     */
    public QuestionData(int ID, String Question, String Ans1, String Ans2, String Ans3, String Ans4, String Answer) {
        this.id = ID;
        this.question = Question;
        this.ans1 = Ans1;
        this.ans2 = Ans2;
        this.ans3 = Ans3;
        this.ans4 = Ans4;
        this.answer = Answer;
    }

    public int getID() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAns1() {
        return ans1;
    }

    public String getAns2() {
        return ans2;
    }

    public String getAns3() {
        return ans3;
    }

    public String getAns4() {
        return ans4;
    }

    public String getAnswer() {
        return answer;
    }
}
