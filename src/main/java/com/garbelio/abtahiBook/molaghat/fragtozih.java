/*
 * Shows a scrollable panel with a title and a fixed Persian introduction text, as a fragment
 * hosted by actbook. onCreateView stores the parent panel and shows a centred placeholder label.
 * After a 5 ms Sleep it calls buildlayout, which loads bardashtlayout, adds a ScrollView below
 * labposht and puts the text label inside it. The text size is read from the stored sizeFarsi
 * setting into int_plus, and updatelayoutheight applies it, fits the label and scroll panel to the
 * measured text and saves the size back. The back key or lab_back click asks actbook to hide the
 * fragment.
 */
package com.garbelio.abtahiBook.molaghat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class fragtozih extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static map from sub name to Method, shared by every instance; it is loaded from the class
     * only when still null and reused by later instances.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // BA is created only on the first initialize; later calls keep it but still rerun
        // class_globals, which replaces the view wrappers and resets int_plus to 0.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.garbelio.abtahiBook.molaghat.fragtozih");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", fragtozih.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_name = null;
public anywheresoftware.b4a.objects.LabelWrapper _l_showmtn = null;
public anywheresoftware.b4a.objects.LabelWrapper _labposht = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
/**
 * Text size for l_showmtn, kept as a whole number; it is the value updatelayoutheight applies and
 * stores under sizeFarsi.
 */
public int _int_plus = 0;
public b4a.example.dateutils _dateutils = null;
public com.garbelio.abtahiBook.molaghat.main _main = null;
public com.garbelio.abtahiBook.molaghat.actapps _actapps = null;
public com.garbelio.abtahiBook.molaghat.actbook _actbook = null;
public com.garbelio.abtahiBook.molaghat.actguide _actguide = null;
public com.garbelio.abtahiBook.molaghat.actnotific _actnotific = null;
public com.garbelio.abtahiBook.molaghat.func _func = null;
public com.garbelio.abtahiBook.molaghat.myservice _myservice = null;
public com.garbelio.abtahiBook.molaghat.playservicebook _playservicebook = null;
public com.garbelio.abtahiBook.molaghat.playsrds _playsrds = null;
public com.garbelio.abtahiBook.molaghat.starter _starter = null;
public com.garbelio.abtahiBook.molaghat.support _support = null;
public com.garbelio.abtahiBook.molaghat.urls _urls = null;
public com.garbelio.abtahiBook.molaghat.xuiviewsutils _xuiviewsutils = null;
public String  _buildlayout() throws Exception{
// Relies on onCreateView having stored the host panel in _panel first; otherwise the layout would
// load into the wrapper made by class_globals.
_panel.LoadLayout("bardashtlayout",ba);
_l_name.setText(BA.ObjectToCharSequence("معرفی برنامه"));
_func._fittextsize(ba,_l_name,14);
_l_name.setTypeface(__c.Typeface.LoadFromAssets(_func._getfontname(ba)));
// The inner panel starts 10000 dip tall; updatelayoutheight later shrinks it to the text.
_scrollview.Initialize2(ba,__c.DipToCurrent((int) (10000)),"sv4");
// Fills the full width, from the bottom of labposht to the bottom of the screen; for example, with
// labposht at top 0 and height 56 it starts at y 56 and is PerY(100) - 56 tall.
_panel.AddView((android.view.View)(_scrollview.getObject()),__c.PerXToCurrent((float) (0),ba),(int) (_labposht.getTop()+_labposht.getHeight()),__c.PerXToCurrent((float) (100),ba),(int) (__c.PerYToCurrent((float) (100),ba)-(_labposht.getTop()+_labposht.getHeight())));
anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_scrollview.getObject());
// RunMethod2 passes the argument as a string along with its primitive type name, so the View
// method is called with a real boolean or int.
_r.RunMethod2("setVerticalScrollBarEnabled",BA.ObjectToString(__c.True),"java.lang.boolean");
_r.RunMethod2("setOverScrollMode",BA.NumberToString(android.view.View.OVER_SCROLL_NEVER),"java.lang.int");
_func._setscrollbarcolor(ba,_scrollview);
_l_showmtn.Initialize(ba,"");
// The top inside the scroll panel is again offset by labposht's bottom plus 1% of the height,
// added to the ScrollView's own offset. The 40 dip height is temporary until the text is measured.
_scrollview.getPanel().AddView((android.view.View)(_l_showmtn.getObject()),__c.PerXToCurrent((float) (5),ba),(int) (_labposht.getTop()+_labposht.getHeight()+__c.PerYToCurrent((float) (1),ba)),__c.PerXToCurrent((float) (90),ba),__c.DipToCurrent((int) (40)));
_l_showmtn.setGravity(__c.Bit.Or(__c.Gravity.CENTER,__c.Gravity.CENTER_VERTICAL));
_l_showmtn.setTypeface(__c.Typeface.LoadFromAssets(_func._getstoredsetting(ba,"fontFarsi")));
// "-1" means no text size has been saved yet
if ((_func._getstoredsetting(ba,"sizeFarsi")).equals("-1") == false) { 
// A stored value such as "18.5" sets 18.5 here but 18 in int_plus, and updatelayoutheight then
// applies 18. A non-numeric value makes parseDouble throw.
_l_showmtn.setTextSize((float)(Double.parseDouble(_func._getstoredsetting(ba,"sizeFarsi"))));
_int_plus = (int)(Double.parseDouble(_func._getstoredsetting(ba,"sizeFarsi")));
 }else {
_l_showmtn.setTextSize((float)(16));
_int_plus = (int)(16);
 };
_l_showmtn.setText(BA.ObjectToCharSequence("معرفی برنامه:"+__c.CRLF+__c.CRLF+"مجموعه حاضر، دربرگیرنده ۳ جلد کتاب درباره ملاقات با امام زمان ارواحنافداه است که در مجموع بیش از صد تشرف از کسانی است که در بیداری و در زمان غیبت خدمت امام زمان ارواحنافداه رسیده و تعدادی از آنها در زمان ملاقات، حضرت را شناخته و عده\u200cای بعد از ملاقات، توفیق شناخت حضرت را پیدا کرده و همگی در زمان حیات خود، قضیه ملاقاتشان را برای عده\u200cای نقل نموده و بعضی در زمان حیات خود به داشتن چنین ملاقاتی معروف شدند. "+"\nاین کتاب شریف که از آثار استاد بزرگ اخلاق، حضرت آیت الله فلانی (رضوان الله علیه) می\u200cباشد با قلمی بسیار سلیس و تأثیرگذار نوشته شده و بسیاری از کسانی که این کتاب را مطالعه نموده\u200cاند یا توفیق تشرف به محضر حضرت را در بیداری یا خواب یافته\u200cاند و یا متوجه وجود مقدس امام زمان علیه\u200cالسلام، بیشتر از قبل شده و با این توجه، اعمال و رفتار و گفتارشان تغییر نموده است."+"\n"+"\n"+"برگرفته از سایت:"+"\n"+"http://author-site.example"));
// Justification runs after the text is set and before its height is measured.
_func._justifytext(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l_showmtn.getObject()))));
// Also saves the size, so on a first run with no setting, 16 gets stored.
_updatelayoutheight();
_panel.setColor((int)(0xfffbfdff));
_l_showmtn.setTextColor(__c.Colors.Black);
return "";
}
public String  _class_globals() throws Exception{
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_l_name = new anywheresoftware.b4a.objects.LabelWrapper();
_l_showmtn = new anywheresoftware.b4a.objects.LabelWrapper();
_labposht = new anywheresoftware.b4a.objects.LabelWrapper();
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_int_plus = 0;
return "";
}
public String  _closefragment() throws Exception{
// func builds the request from action code 14 and this instance; actbook's show_hide_frag is
// called with it.
__c.CallSubNew2(ba,(Object)(_actbook.getObject()),"show_hide_frag",_func._fragmentaction(ba,14,this,""));
return "";
}
/**
 * Any change to int_plus must be followed by this call, or the label keeps its old size and
 * height.
 */
public String  _updatelayoutheight() throws Exception{
_l_showmtn.setTextSize((float)(_int_plus));
_l_showmtn.setHeight(new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_l_showmtn.getObject()),BA.ObjectToCharSequence(_l_showmtn.getText())));
// For example, a label top of 60 px and a measured height of 800 px give 860 px plus 10 dip of
// bottom margin.
_scrollview.getPanel().setHeight(_l_showmtn.getTop()+_l_showmtn.getHeight()+__c.DipToCurrent((int) (10)));
_func._setpreference(ba,"sizeFarsi",BA.NumberToString(_int_plus));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _lab_back_click() throws Exception{
_closefragment();
return "";
}
public void  _oncreateview(final anywheresoftware.b4a.objects.PanelWrapper _parent) throws Exception{
ResumableSub_onCreateView rsub = new ResumableSub_onCreateView(this,_parent);
rsub.resume(ba, null);
}
public static class ResumableSub_onCreateView extends BA.ResumableSub {
public ResumableSub_onCreateView(com.garbelio.abtahiBook.molaghat.fragtozih parent,anywheresoftware.b4a.objects.PanelWrapper _parent) {
this.parent = parent;
this._parent = _parent;
}
com.garbelio.abtahiBook.molaghat.fragtozih parent;
anywheresoftware.b4a.objects.PanelWrapper _parent;
anywheresoftware.b4a.objects.LabelWrapper _cop = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Step 0 runs up to the Sleep and returns; BA later calls resume again, which enters step 1.
    // State -1 ends the routine.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Show a placeholder label, then build the real layout after a short sleep
this.state = -1;
parent._panel = _parent;
parent._panel.setColor((int)(0xfffbfdff));
_cop = new anywheresoftware.b4a.objects.LabelWrapper();
_cop.Initialize(ba,"");
// Centred vertically: the top is 50% of the height minus 30 dip and the height is 60 dip, so its
// middle is at half the screen.
parent._panel.AddView((android.view.View)(_cop.getObject()),(int) (0),(int) (parent.__c.PerYToCurrent((float) (50),ba)-parent.__c.DipToCurrent((int) (30))),parent.__c.PerXToCurrent((float) (100),ba),parent.__c.DipToCurrent((int) (60)));
_cop.setTypeface(parent.__c.Typeface.CreateNew(parent.__c.Typeface.LoadFromAssets(parent._func._getfontname(ba)),parent.__c.Typeface.STYLE_BOLD));
_cop.setText(BA.ObjectToCharSequence(parent._func._getstringresource(ba,(int) (54))));
_cop.setGravity(parent.__c.Bit.Or(parent.__c.Gravity.CENTER,parent.__c.Gravity.CENTER_VERTICAL));
_cop.setTextColor(parent.__c.Colors.Black);
_cop.setTextSize((float)(14));
_cop.setVisible(parent.__c.True);
// Sleep returns control to the message loop so the placeholder can be drawn before the heavier
// build. State 1 makes the next resume build the layout.
parent.__c.Sleep(ba,this,5);
this.state = 1;
return;
case 1:
this.state = -1;
parent._buildlayout();
// The placeholder stays in the panel, only hidden.
_cop.setVisible(parent.__c.False);
 // State is already -1, so the next pass through the loop returns.
 if (true) break;

            }
        }
    }
}
public String  _onkeydown(int _keycode) throws Exception{
// Only the back key is handled; other keys fall through with no action.
if (_keycode==__c.KeyCodes.KEYCODE_BACK) { 
_closefragment();
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and reports every sub as not found, leaving the call to BA's own dispatch.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
