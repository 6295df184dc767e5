/*
 * A compound view that inflates a four-choice question layout into itself, fills the title and the
 * four radio buttons from a Question_Obj, and records the user's pick in two string fields.
 * Callers read getAnswer() for a lettered line and getAnswer_text() for the bare option text; both
 * start as "0\n" until a button is checked.
 */
package tallevia.com.phasebooks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class Question extends LinearLayout{
	
	 /**
	  * answer holds the lettered form such as "A. text\n"; answer_text holds only the button text,
	  * without a letter or newline.
	  */
	 String answer, answer_text;
   
	public String getAnswer_text() {
		return answer_text;
	}
	public void setAnswer_text(String answer_text) {
		this.answer_text = answer_text;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public Question(Context context,  AttributeSet attrs, Question_Obj ques) {
        super(context, attrs);
        
        // With attachToRoot true, inflate returns this layout itself, so view.findViewById and
        // findViewById search the same tree.
        final    View view = LayoutInflater.from(context).inflate(R.layout.question_layout, this, true);
                    
		
        answer = "0\n";
        answer_text = "0\n";
		
		TextView tx=(TextView) view.findViewById(R.id.title);
		tx.setText(ques.getTieude());
		   
		RadioButton rd1 = (RadioButton) findViewById(R.id.radio0);
		RadioButton rd2 = (RadioButton) findViewById(R.id.radio1);
		RadioButton rd3 = (RadioButton) findViewById(R.id.radio2);
		RadioButton rd4 = (RadioButton) findViewById(R.id.radio3);
		
		// getNum1 to getNum4 fill buttons A to D in that order, and that order fixes the letter
		// each answer gets.
		rd1.setText(ques.getNum1());
		rd2.setText(ques.getNum2());
		rd3.setText(ques.getNum3());
		rd4.setText(ques.getNum4());
		
		RadioGroup radiogroup=(RadioGroup) view.findViewById(R.id.radioGroup1);
		
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton btn = (RadioButton) view.findViewById(checkedId);
				// answer_text is set before the switch, so it changes even for an id outside the
				// four cases, while answer does not.
				answer_text = "" + btn.getText();
				  switch (checkedId) {
				    case R.id.radio0:
				    	 // Example: checking the first button labelled "cat" sets answer to "A.
				    	 // cat\n" and answer_text to "cat".
				    	 answer = "A. " + btn.getText() +"\n";
				        break;
				    case R.id.radio1:
				    	 answer = "B. " + btn.getText() +"\n";
				        break;
				    case R.id.radio2:   
				    	 answer = "C. " + btn.getText() +"\n";
				        break;
				    case R.id.radio3:
				    	 answer = "D. " + btn.getText() +"\n";
				        break;
				  }   
            
			}});
		
	}
	
}
