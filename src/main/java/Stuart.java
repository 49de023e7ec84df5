/*
 * Renders the text typed into a text area as a row-by-row sequence of symbols cut from the code
 * sheet image Scode.gif. init loads the background and code sheet, then lays out three components:
 * a key canvas at the top, the text area, and a scrollable canvas for the encoded text. Every text
 * edit calls crypte, which repaints the encoded canvas. That canvas's paint method splits the text
 * into words and draws each symbol through Dessin_code.dessine, which the key canvas also uses for
 * its own glyphs. The applet's own paint only draws the off-screen image dessin, which holds the
 * tiled background.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

public class Stuart extends Applet implements ActionListener,TextListener {
TextArea clair;
static String alphabet="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
Image dessin,le_fond,le_code;
Font police;
ScrollPane défilement,codification;
Dessin_code le_canvas;
Dessin_codif la_codif;
/**
 * Vertical limit for the encoded canvas: words and letters are drawn only while the current row y
 * (ay) is below this value.
 */
int maxi=1500;

public void actionPerformed(ActionEvent e)
{
}

/**
 * All encoding happens in Dessin_code.paint, which reads the text area itself, so a repaint
 * request is enough to refresh the output.
 */
public void crypte()
{
le_canvas.repaint();
}



public String getAppletInfo() {
    return("Titre : Chiffre de Stuart \n"+
	"Ecrit par: XYZ, 08/2000 \n");
  }

public void init() 
{
    setBackground(Color.white);
	police=new Font("Monospaced",Font.BOLD|Font.ITALIC,15);
	dessin=createImage(550,420);
	MediaTracker sync=new MediaTracker(this);
	le_fond=	getImage(getCodeBase(),"fond.gif");
	le_code=	getImage(getCodeBase(),"Scode.gif");
	if (le_fond!=null)
		{
		sync.addImage(le_fond,0);	sync.addImage(le_code,1);	
		// waitForID blocks until the image finishes loading; if the wait is interrupted the
		// reference is cleared, so prepare_dessin skips the background.
		try { sync.waitForID(0);} catch (InterruptedException e) {le_fond=null;}
		try { sync.waitForID(1);} catch (InterruptedException e) {le_code=null;}
		}
	
String a="J aime le jeu, l amour, les livres, la musique,\n";
a=a+"La ville, la campagne, enfin tout\n";
a=a+"Il n est rien qui ne me soit souverain bien\n";
a=a+"Jusqu au sombre plaisir d un coeur melancolique\n";
a=a+"\t\tJean de La Fontaine";
	// With no layout manager, each component keeps exactly the bounds set below.
	setLayout(null);
clair=new TextArea("",10,80);	add(clair); clair.setBounds(10,100,530,70); clair.setText(" ");
défilement=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED); défilement.setSize(530,90);
le_canvas=new Dessin_code(this);
// The canvas is 1000 px tall inside a 200 px high pane, so the pane scrolls vertically through the
// encoded rows.
le_canvas.setSize(530,1000);
défilement.add(le_canvas);
add(défilement);
défilement.setBounds(10,180,530,200);
le_canvas.setSize(530,1000);
défilement.setLocation(10,180);

codification=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED); codification.setSize(530,90);
la_codif=new Dessin_codif(this);
la_codif.setSize(530,250);
codification.add(la_codif);
add(codification);
codification.setBounds(10,5,530,90);
la_codif.setSize(530,250);
codification.setLocation(10,5);


setBackground(Color.white);
if (dessin!=null) prepare_dessin();

// The listener is attached only after the poem is set, and crypte is then called directly for the
// first rendering.
clair.setText(a); clair.addTextListener(this);
crypte();

}   

public void paint(Graphics g) 
{	
  if (dessin!=null) g.drawImage(dessin,0,0,550,420,Color.white,null);
}

public void prepare_dessin(){
int i,j;
int dy,dx;

Graphics g=dessin.getGraphics();

// tile the background image over the whole drawing
if (le_fond!=null) {
dy=le_fond.getHeight(this);
dx=le_fond.getWidth(this);
// getWidth and getHeight return -1 while the size is unknown; the guard also keeps the loop steps
// positive. For a 100x60 tile, columns fall at x 0,100,…,500 and rows at y 0,60,…,360.
if ((dy>0)&&(dx>0)){
for (i=0;i<420;i=i+dy) {
for (j=0;j<550;j=j+dx)	
	g.drawImage(le_fond,j,i,dx,dy,this);
}}}

}

public void start() {
}

public void stop() {
}

/**
 * Every edit re-encodes the whole text, not just the changed part.
 */
public void textValueChanged(TextEvent evt)
{
if (evt.getSource()==clair) crypte();

}

/**
 * Key canvas: labels each letter and each special word with the glyph that Dessin_code.paint uses
 * for it.
 */
static class Dessin_codif extends Canvas {
   private final Stuart  owner;
Dessin_codif(Stuart o)
{
super();
owner=o;
}
public void paint(Graphics gc)
{
char c;
int s=20;
gc.setColor(Color.blue);
// Letters are 20 px apart. For i=2 the label C is drawn at x 30 and its glyph box (20x42) at x 45,
// y 18.
for (int i=0;i<26;i++) {
c=alphabet.charAt(i);
gc.drawString(String.valueOf(c),10+i*s,15);
owner.le_canvas.dessine(gc,i,5+i*s,18,20,42); }

	// Indices here match Dessin_code.paint: 26 is the doubled-letter symbol, 27 to 30 are nulls,
	// and 31 to 54 are the word symbols tested there.
	gc.drawString("Doublé :",10,70);owner.le_canvas.dessine(gc,26,70,45,20,42);
	gc.drawString("Nuls :",100,70);
owner.le_canvas.dessine(gc,27,160,45,20,42);
		owner.le_canvas.dessine(gc,28,210,45,20,42);
		owner.le_canvas.dessine(gc,29,260,45,20,42);
		owner.le_canvas.dessine(gc,30,310,45,20,42);


gc.drawString("ET :",10,100);owner.le_canvas.dessine(gc,31,50,75,20,42);
gc.drawString("POUR :",100,100);owner.le_canvas.dessine(gc,32,150,75,20,42);
gc.drawString("AVEC :",190,100);owner.le_canvas.dessine(gc,33,240,75,20,42);
gc.drawString("CELA :",280,100);owner.le_canvas.dessine(gc,34,330,75,20,42);
gc.drawString("SI :",370,100);owner.le_canvas.dessine(gc,35,420,75,20,42);
gc.drawString("MAIS :",460,100);owner.le_canvas.dessine(gc,36,510,75,20,42);

gc.drawString("COMME :",10,140);owner.le_canvas.dessine(gc,37,50,115,20,42);
gc.drawString("DE :",100,140);owner.le_canvas.dessine(gc,38,150,115,20,42);
gc.drawString("NE :",190,140);owner.le_canvas.dessine(gc,39,240,115,20,42);
gc.drawString("PAS :",280,140);owner.le_canvas.dessine(gc,40,330,115,20,42);
gc.drawString("ME :",370,140);owner.le_canvas.dessine(gc,41,420,115,20,42);
gc.drawString("JE :",460,140);owner.le_canvas.dessine(gc,42,510,115,20,42);

gc.drawString("VOUS :",10,180);owner.le_canvas.dessine(gc,43,50,155,20,42);
gc.drawString("DANS:",100,180);owner.le_canvas.dessine(gc,44,150,155,20,42);
gc.drawString("LES :",190,180);owner.le_canvas.dessine(gc,45,240,155,20,42);
gc.drawString("LA :",280,180);owner.le_canvas.dessine(gc,46,330,155,20,42);
gc.drawString("LE :",370,180);owner.le_canvas.dessine(gc,47,420,155,20,42);
gc.drawString("DONC :",460,180);owner.le_canvas.dessine(gc,48,510,155,20,42);

gc.drawString("MON :",10,220);owner.le_canvas.dessine(gc,49,50,195,20,42);
gc.drawString("SON :",100,220);owner.le_canvas.dessine(gc,50,150,195,20,42);
gc.drawString("LEUR :",190,220);owner.le_canvas.dessine(gc,51,240,195,20,42);
gc.drawString("QUAND :",280,220);owner.le_canvas.dessine(gc,52,330,195,20,42);
gc.drawString("DIRE :",370,220);owner.le_canvas.dessine(gc,53,420,195,20,42);
gc.drawString("FAIRE :",460,220);owner.le_canvas.dessine(gc,54,510,195,20,42);

} } 


   
   /**
    * Encoding canvas; it also provides the glyph-drawing routine shared with the key canvas.
    */
   static class Dessin_code extends Canvas {
   private final Stuart  owner;
Dessin_code(Stuart o)
{
super();
owner=o;
}


// draws glyph number c of the code sheet Scode.gif into the box (ax,ay,dx,dy)
public void dessine(Graphics g,int c,int ax,int ay,int dx,int dy)
{
int i=0;
// horizontal offset of the glyph in the code sheet
int j=18*c;

switch (c){
    case 0: j=0; break;
    case 1: j=45; break;
    case 2: j=80; break;
    case 3: j=85+40; break;
    case 4: j=80+40+45; break;
    case 5: j=195; break;
    case 6: j=195+42; break;
    case 7: j=275; break;
    case 8: j=315;  break;
    case 9: j=315;  break;
    case 10: j=315+30;  break;
    case 11: j=380;  break;
    case 12: j=420+2;  break;
    case 13: j=464; break; 
    case 14: j=507; break;
    case 15: j=552-1; break;
    case 16: j=40+550; break;
    case 17: j=45+580; break;
    case 18: j=625+33; break;
    case 19: j=658+43; break;
    case 20: j=680+56; break;
    case 21: j=2800; break;
    case 22: j=2840; break;
    case 23: j=35+738;break;
    case 24: j=38+772; break;
    case 25: j=844; break;
    case 26: j=33+844; break;
    case 27: j=45+877;break;
    
    case 28: j=921+47; break;
    case 29: j=968+54; break;
    case 30: j=1022+55; break;
    
    
    case 31: j=1204; break;
    case 32: j=1269;break;
    case 33: j=1333;break;
    case 34: j=1407; break;
    case 35: j=1457; break;
    case 36: j=1511; break;   
    case 37: j=1579;break;
    case 38: j=1660;break;
    case 39: j=1711; break;
    case 40: j=1762;break;
        
    case 41: j=1828; break;
    case 42: j=1895; break;
    case 43: j=2646; break;
    case 44: j=1948; break;
    case 45: j=2007; break;
    case 46: j=2076; break;
    case 47: j=2160; break;
    case 48: j=2236; break;
    case 49: j=2297; break;
    case 50: j=2353; break;
    case 51: j=2403; break;
    case 52: j=2471; break;
    case 53: j=2537; break;
    case 54: j=2596; break;
    case 55: j=2646; break;
    case 56: j=2728; 
    }
// Copies a 35x65 source rectangle starting at (j,0) and scales it into the destination box,
// filling transparent pixels with white.
g.drawImage(owner.le_code,ax,ay,ax+dx,ay+dy, j,i,j+35,i+65,Color.white,null);
}

  public void paint(Graphics g)
  {
  String a=owner.clair.getText();
  int i,ax=0,ay=1;
  int j=0;
  char ca;
  
  // Upper-casing lets letters match alphabet and the word list.
  String inq=a.toUpperCase();
Vector vec=new Vector(20,10);
String mot="";

  // split the text into words made of the letters A-Z only
  for (i=0;i<inq.length();i++) 
  { boolean deb=!Character.isLetterOrDigit(inq.charAt(i));
  // Only characters that are neither letters nor digits end a word; letters outside A-Z and digits
  // are dropped without splitting it. "café" becomes "CAF", and "l'amour" becomes "L" and "AMOUR".
  if (!deb)
   { int ind=alphabet.indexOf(inq.charAt(i));
   if (ind>=0) mot=mot+inq.charAt(i);
    }
  else {if (mot.length()>0) {vec.addElement(mot); mot="";}  }
  
  }
  // Flushes the last word when the text does not end with a separator.
  if (mot.length()>0) {vec.addElement(mot); mot="";}
    
  // Each cell is 23x43. The x position advances by 23 and wraps to 1 past 500; rows step down by
  // 35, so adjacent rows overlap by 8 px.
  int dxr=23,dyr=43;
  String on;
  for (int k=0;k<vec.size();k++)
  {
  if (ay<owner.maxi) {
  on=(String)vec.elementAt(k);int tco=-1;
  // whole words that have their own symbol
  if (on.equals("ET")) tco=31;
  if (on.equals("POUR")) tco=32;
  if (on.equals("AVEC")) tco=33;
  if (on.equals("CELA")) tco=34;
  if (on.equals("SI")) tco=35;
  if (on.equals("MAIS")) tco=36;
  if (on.equals("COMME")) tco=37;
  if (on.equals("DE")) tco=38;
  if (on.equals("NE")) tco=39;
  if (on.equals("PAS")) tco=40;
  if (on.equals("ME")) tco=41;
  if (on.equals("JE")) tco=42;
  if (on.equals("VOUS")) tco=43;
  if (on.equals("DANS")) tco=44;
  if (on.equals("LES")) tco=45;
  if (on.equals("LA")) tco=46;
  if (on.equals("LE")) tco=47;
  if (on.equals("DONC")) tco=48;
  if (on.equals("MON")) tco=49;
  if (on.equals("SON")) tco=50;
  if (on.equals("LEUR")) tco=51;
  if (on.equals("QUAND")) tco=52;
  if (on.equals("DIRE")) tco=53;
  if (on.equals("FAIRE")) tco=54;
  // A listed word takes a single cell instead of one per letter. All word codes are 31 or more, so
  // tco>0 means a match was found.
  if (tco>0) { dessine(g,tco,ax,ay,dxr,dyr);ax=ax+23; if (ax>500){ ax=1; ay=ay+35;}
  
  }
  
  else{
  
  for (i=0;i<on.length();i++) 
  { if (ay<owner.maxi) {  ca=on.charAt(i); 
  j=alphabet.indexOf(ca);
  // a letter followed by the same letter is drawn with the "doubled" symbol
  if ((on.length()>i+1)&&(ca==on.charAt(i+1))) j=26;
  if (j<0) j=27;if ((j>=0)) {
    dessine(g,j,ax,ay,dxr,dyr);
}   ax=ax+23; if (ax>500){ ax=1; ay=ay+35; }
  
} 
 }
   
  }}}


}}


}
