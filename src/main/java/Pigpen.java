/*
 * Draws a line-and-dot symbol for each letter typed into a text area, onto a canvas inside a
 * scroll pane, and shows above it a key figure of grids and crosses. init builds the components,
 * loads a tiled background, prepares the key figure once in an offscreen image, registers the text
 * listener, then calls crypte. Each edit reaches textValueChanged, which calls crypte, which only
 * repaints the canvas. The canvas rereads the whole text from the applet in its own paint, so no
 * encoded form is stored between paints.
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

public class Pigpen extends Applet implements ActionListener,TextListener
 {
public void actionPerformed(ActionEvent e) {

}
  
//  Déclaration des composants de l'interface graphique 
TextArea clair;

/**
 * The index of a character in this string selects its symbol; any other character gives -1 and
 * only takes a blank cell.
 */
static String alphabet="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
public
void crypte() {
le_canvas.repaint();}
Image dessin,le_fond;
Font police;
ScrollPane défilement;
Dessin_code le_canvas;
/**
 * Serves as both the canvas height in pixels and the limit on the text baseline, so text past this
 * depth is not drawn.
 */
int maxi=1500;
//  Initialisation de l 'interface graphique 
public
void init() {
setBackground(Color.white);
police=new Font("Monospaced",Font.BOLD|Font.ITALIC,15);
dessin = createImage(340,420);
MediaTracker tracker = new MediaTracker(this);
 le_fond=getImage(getCodeBase(),"fond.gif");
if(le_fond!=null) { tracker.addImage(le_fond,0);
			// waitForID blocks until the background has loaded; on interruption le_fond becomes
			// null and prepare_dessin skips the tiling.
			try { tracker.waitForID(0);} catch(InterruptedException i) {le_fond=null;} }
setLayout(null);
clair=new TextArea("",10,80);le_canvas=new Dessin_code(this);
add(clair);clair.setBounds(10,100,310,60);
String poeme="Le comte Roland git dessous un pin\nvers Espagne il a tourne son visage\n";
poeme+="De maintes choses lui revient la memoire\nde tant de terres que vaillant il conquit\n";
poeme+="de douce France, des hommes de son lignage\nde Charlemagne, son seigneur, qui l a nourri\n";
poeme+="il ne peut qu il n en pleure et soupire.\n\t\tTUROLD.";
clair.setText(poeme);
// défilement
défilement=new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
défilement.setSize(310,200);
// The canvas is much taller than the 200-pixel scroll pane, so the vertical scrollbar appears when
// needed.
le_canvas.setSize(290,maxi);
défilement.add(le_canvas);
add(défilement);défilement.setBounds(10,180,310,200);défilement.setLocation(10,180);
setBackground(Color.white);
if(dessin!=null) prepare_dessin();
clair.addTextListener(this);
// Called after the listener is added so the initial poem is drawn without waiting for an edit.
crypte();

}

public
void paint(Graphics g) {

if(dessin!=null) {
g.drawImage(dessin,0,0,340,420,Color.white,null);
}}

public
void start() {}

public
void stop() {}

public
void textValueChanged(TextEvent e) {
if(e.getSource()==clair) crypte();
}

// classe interne 

static class Dessin_code extends Canvas {private final Pigpen jpigpen;

Dessin_code(Pigpen p) {
super();
jpigpen=p;
}

/**
 * i picks the symbol and (j,k) is the bottom-left corner of an 8x8 cell. Indices 0-8 and 9-17 draw
 * the same grid shapes, and 18-21 and 22-25 the same angles, the later index adding a dot. For
 * example, 'J' (index 9) draws the same two edges as 'A' (index 0) plus a dot at (j+3,k-4).
 */
public void dessine(Graphics g,int i, int j,int k) {
switch(i) { case 0: 
case 9: g.drawLine(j,k,j+8,k); g.drawLine(j+8,k,j+8,k-8);if(i==9) g.fillOval(j+3,k-4,3,3);
break;
case 1: 
case 10: g.drawLine(j,k-8,j,k);g.drawLine(j,k,j+8,k); g.drawLine(j+8,k,j+8,k-8);if(i==10) g.fillOval(j+3,k-4,3,3);
break;
case 2:
case 11: g.drawLine(j,k-8,j,k); g.drawLine(j,k,j+8,k); if(i==11) g.fillOval(j+3,k-4,3,3);
break;
case 3:
case 12: g.drawLine(j,k-8,j+8,k-8); g.drawLine(j+8,k-8,j+8,k); g.drawLine(j,k,j+8,k);
 if(i==12) g.fillOval(j+3,k-4,3,3);
break;
case 4:
case 13: g.drawRect(j,k-8,8,8); if(i==13) g.fillOval(j+3,k-4,3,3);
break;
case 5:
case 14: g.drawLine(j,k-8,j+8,k-8);g.drawLine(j,k-8,j,k); g.drawLine(j,k,j+8,k);
 if(i==14) g.fillOval(j+3,k-4,3,3);
break;
case 6:
case 15: g.drawLine(j,k-8,j+8,k-8); g.drawLine(j+8,k,j+8,k-8); if(i==15) g.fillOval(j+3,k-4,3,3);
break;
case 7:
case 16: g.drawLine(j,k-8,j+8,k-8); g.drawLine(j,k-8,j,k); g.drawLine(j+8,k-8,j+8,k);
if(i==16) g.fillOval(j+3,k-4,3,3);
break;
case 8:
case 17: g.drawLine(j,k-8,j+8,k-8);g.drawLine(j,k-8,j,k);
if(i==17) g.fillOval(j+3,k-4,3,3);
break;
case 18:
case 22: g.drawLine(j,k-8,j+4,k); g.drawLine(j+4,k,j+8,k-8); 
 if(i==22) g.fillOval(j+3,k-6,3,3);
break;
case 19:
case 23: g.drawLine(j,k-8,j+8,k-4); g.drawLine(j+8,k-4,j,k); 
 if(i==23) g.fillOval(j+2,k-5,3,3);
break;
case 20:
case 24: g.drawLine(j,k-4,j+8,k-8); g.drawLine(j,k-4,j+8,k);
 if(i==24) g.fillOval(j+5,k-5,3,3);
break;
case 21:
case 25: g.drawLine(j,k,j+4,k-8); g.drawLine(j+4,k-8,j+8,k);
 if(i==25) g.fillOval(j+3,k-4,3,3);
break; }

}

public void paint(Graphics g) {
int i,k,l=5,m=15;
String s,chaine;
chaine=jpigpen.clair.getText();
s=chaine.toUpperCase();
// l is the x position and m the baseline. Cells start at x=5 and step 11, wrapping once l exceeds
// 280, so a row holds 26 cells (x=5 to 280); a newline starts a new row at once.
for(i=0;i<s.length();i++) {
// Once m reaches maxi, the remaining characters are skipped, although the loop still runs to the
// end.
if(m<jpigpen.maxi)
 {char c=s.charAt(i);
if(c=='\n') {l=5;m+=11;}
else {k=jpigpen.alphabet.indexOf(c);
if(k>=0&&k<26) dessine(g,k,l,m);
l+=11;
if(l>280) {l=5;m+=11;}
}
}
}
}
}

public
void prepare_dessin() {
Graphics g=dessin.getGraphics();
int a,l;
g.setColor(Color.cyan);
int hauteur,largeur;
if(le_fond!=null) { hauteur=le_fond.getHeight(this);
 largeur=le_fond.getWidth(this);
 if(hauteur>0&&largeur>0) {
// Tiling needs positive sizes; getWidth and getHeight return -1 while the image is still unknown.
for(a=0;a<420;a+=hauteur) {
for(l=0;l<340;l+=largeur) g.drawImage(le_fond,l,a,largeur,hauteur,this); }
}
}
g.setColor(Color.black);
// The first grid's nine cells match symbols 0-8; the dotted second grid below matches 9-17.
g.drawLine(20,40,80,40); g.drawLine(20,60,80,60);g.drawLine(40,20,40,80); g.drawLine(60,20,60,80);
g.drawLine(100,40,160,40); g.drawLine(100,60,160,60);g.drawLine(120,20,120,80); g.drawLine(140,20,140,80);
 g.fillOval(110,35,4,4);g.fillOval(130,35,4,4);g.fillOval(150,35,4,4);
g.fillOval(110,55,4,4);g.fillOval(130,55,4,4);g.fillOval(150,55,4,4);
g.fillOval(110,75,4,4);g.fillOval(130,75,4,4);g.fillOval(150,75,4,4);
// The plain cross matches 18-21 and the second cross, with one dot per quarter, matches 22-25.
g.drawLine(180,20,240,80); g.drawLine(240,20,180,80); g.drawLine(260,20,320,80);g.drawLine(320,20,260,80);
g.fillOval(290,40,4,4); 
g.fillOval(280,50,4,4);g.fillOval(300,50,4,4);
g.fillOval(290,60,4,4);
g.setFont(police);
g.setColor(Color.blue);
// Each letter sits in the cell whose edges dessine draws for it; 'A' is top-left, closed only on
// its bottom and right.
g.drawString("A",25,33); g.drawString("B",45,33);g.drawString("C",65,33);
g.drawString("D",25,53); g.drawString("E",45,53);g.drawString("F",65,53);
g.drawString("G",25,73); g.drawString("H",45,73);g.drawString("I",65,73);
g.drawString("J",105,33); g.drawString("K",125,33);g.drawString("L",145,33);
g.drawString("M",105,53); g.drawString("N",125,53);g.drawString("O",145,53);
g.drawString("P",105,73); g.drawString("Q",125,73);g.drawString("R",145,73);
g.drawString("S",205,35); 
g.drawString("T",185,53);g.drawString("U",225,53);
g.drawString("V",205,75);
g.drawString("W",285,35);
g.drawString("X",265,53);g.drawString("Y",305,53);
g.drawString("Z",285,75);
}
}
