import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class Playfair extends Applet implements ItemListener,TextListener {
//  Déclaration des composants de l'interface graphique 
TextField clé;
TextArea clair;
TextArea crypter;
CheckboxGroup choix;
Checkbox choix_crypte,choix_decrypte;
/**
 * 25 letters with no J, so the table fits a 5 by 5 grid. crypte and decrypte turn J into I.
 */
String alphabet="ABCDEFGHIKLMNOPQRSTUVWXYZ";
String code="ABCDEFGHIKLMNOPQRSTUVWXYZ";
char[] codage=new char[25];
Font police_exterieure,police_interieure;
Image dessin, le_fond;


/**
 * Builds the matrix from key letters in order, dropping repeats and non-letters, then fills the
 * remaining slots from t. A space marks an empty slot. Example: "VICTOR HUGO" gives
 * VICTORHUGLEWNPASZYXDFMQKB.
 */
public void construit_table() {

int i, j, k, trouve;
char f;
String s,t;
s=clé.getText();
String s1;
s1=s.toUpperCase();
for(k=0;k<25;k++) codage[k]=' ';// k variable de boucle, j variable d'insertion
for(i=0;i<s1.length();i++){
f=s1.charAt(i);// pour chaque lettre de la clé
if(alphabet.indexOf(f)>=0)// Traiter cette lettre si elle apparaît dans l'alphabet
{trouve=0;j=0;
while(trouve==0&&j<25&&codage[j]!=' ') {if(f==codage[j]) trouve=1;// lettre déjà présente
			else j++; }
if(trouve==0&&j<25) codage[j]=f; }}// insertion à la première place libre
//
t="LOEWNGUTHPASCZYXDVFIMRQKB";// table de cryptage
for(k=0;k<t.length();k++) {// même méthode pour compléter la table
f=t.charAt(k);trouve=0;j=0;
while(trouve==0&&j<25&&codage[j]!=' ') {if(f==codage[j]) trouve=1;
			else j++; }
if(trouve==0&&j<25) codage[j]=f;}
//
int k1=0;// variable de boucle
s="";
while(k1<25) {s+=codage[k1];k1++;}
code=s;
// A new key immediately redoes the output in the current mode.
if(choix_crypte.getState()) crypte(); else decrypte();
}

public
void crypte() {
String s,t,s1,s2;
int k,l,i,j,decal_v=0,decal_h=0,decal_v1,decal_h1;
char f;
char prec='x';
s=clair.getText();
s1=s.toUpperCase();t="";// insertion des paddings et suppression des espaces (lettre par lettre)
// Padding depends on neighbouring characters in the raw text, not on pair position. "BALLOON"
// becomes BALXLOXON. Any non-letter resets prec.
for(i=0;i<s1.length();i++)
{f=s1.charAt(i); if(f=='J') f='I';
		if(alphabet.indexOf(f)>=0) {if(f==prec)// éviter deux lettres identiques dans un pair
		{ if(f=='X') t+='Z'; else t+='X'; }
	t+=f;}
prec=f;}
s2=t;
k=s2.length();
// Odd length gets a final Z, or X if it already ends in Z, so the loop always has pairs.
if(k%2==1) {if(s2.charAt(k-1)=='Z') s2+='X'; else s2+='Z'; }
i=0;j=0;// Cryptage proprement dit i est le curseur de boucle, j stocke le rang dans la table
s="";k=0;
while(i<s2.length()-1) 
{f=s2.charAt(i);
// Index j in the row-major grid: row j/5, column j%5, so j=13 is row 2, column 3.
j=code.indexOf(f);decal_v=j/5;decal_h=j%5;
i++;
f=s2.charAt(i);
j=code.indexOf(f);decal_v1=j/5;decal_h1=j%5;
i++;
// Same row shifts right, same column shifts down, both wrapping. Otherwise the columns swap.
if(decal_v==decal_v1) {if(++decal_h>4) decal_h=0;// rectangle horizontal
				if(++decal_h1>4) decal_h1=0;}
else if(decal_h==decal_h1) {if(++decal_v>4) decal_v=0;// rectangle vertical
				if(++decal_v1>4) decal_v1=0;}
else {l=decal_h;decal_h=decal_h1;decal_h1=l;}// rectangle 
s+=codage[decal_v*5+decal_h];
s+=codage[decal_v1*5+decal_h1];
// A line break after every 16 pairs.
if(++k>15) {s+='\n';k=0;}
}
crypter.setText(s);
}

public
void decrypte() {
String input,s,t,s1;
int k,l,i,j,decal_v=0,decal_h=0,decal_v1,decal_h1;
char f;
input=clair.getText();
s="";t="";
s1=input.toUpperCase();
for(i=0;i<s1.length();i++)
{f=s1.charAt(i);if(f=='J') f='I';if(alphabet.indexOf(f)>=0) t+=f;}
s=t;
k=s.length();
if(k%2==1) {if(s.charAt(k-1)=='Z') s+='X'; else s+='Z'; }
i=0;j=0;
s1="";k=0;
while(i<s.length()-1)// même principe que le cryptage à présent inversé
{f=s.charAt(i);
j=code.indexOf(f);decal_v=j/5;decal_h=j%5;
i++;
f=s.charAt(i);
j=code.indexOf(f);decal_v1=j/5;decal_h1=j%5;
i++;
// Shifts go left and up, the reverse of crypte. The column swap undoes itself.
if(decal_v==decal_v1) {if(--decal_h<0) decal_h=4;
				if(--decal_h1<0) decal_h1=4;}
else if(decal_h==decal_h1) {if(--decal_v<0) decal_v=4;
				if(--decal_v1<0) decal_v1=4; }
else {l=decal_h;decal_h=decal_h1;decal_h1=l;}
s1+=codage[decal_v*5+decal_h];
s1+=codage[decal_v1*5+decal_h1];
if(++k>15) {s1+='\n';k=0;}// point à la ligne
}
crypter.setText(s1);
}

public
String getAppletInfo() {
return "Titre : Chiffre de Playfair \nEcrit par: P. Durand, 08/2000 \n" ;
}

public
void init() {
setBackground(Color.white);
police_exterieure=new Font("Monospaced",Font.BOLD,16);
police_interieure=new Font("Serif",Font.PLAIN,12);
dessin=createImage(390,420);
int k;
// Plain alphabet until construit_table replaces it.
for(k=0;k<25;k++) codage[k]=alphabet.charAt(k);
MediaTracker tracker = new MediaTracker(this);
 le_fond=getImage(getCodeBase(),"fond.gif");
if(le_fond!=null) { tracker.addImage(le_fond,0);
			try { tracker.waitForID(0);} catch(InterruptedException i1) {le_fond=null;} }
setLayout(null);
clé=new TextField("",40);clé.setText("VICTOR HUGO");
add(clé);
clé.setBounds(50,20,300,20);
choix=new CheckboxGroup();
choix_crypte=new Checkbox("Cryptage",choix,true);
add(choix_crypte); choix_crypte.setBounds(50,50,300,20);
choix_decrypte=new Checkbox("Décryptage",choix,false);
add(choix_decrypte);choix_decrypte.setBounds(50,70,300,20);
clair=new TextArea("",10,80);
add(clair);clair.setBounds(50,200,300,100);
crypter=new TextArea("",10,80);
add(crypter);crypter.setBounds(50,310,300,100);crypter.setEditable(false);
String poeme="Je vis venir a moi, dans les grands roseaux verts,\n";
poeme+="La belle fille heureuse, effaree et sauvage\n";
poeme+="Ses cheveux dans les yeux et riant au travers.";
clair.setText(poeme);
choix_crypte.addItemListener(this);
choix_decrypte.addItemListener(this);
clé.addTextListener(this);
clair.addTextListener(this);
// Called last because it reads clé and choix_crypte and writes to crypter.
construit_table();
}

public
void itemStateChanged(ItemEvent e) {
// Both boxes share one group, so each event means a switch of mode.
if(e.getSource()==choix_crypte)// Les deux cases ne sont pas indépendantes
 {if(e.getStateChange()==e.SELECTED)crypte();// mode de cryptage ou de décryptage
	else decrypte();}// on obtient le décryptage du cryptage ou vice-versa
else if(e.getSource()==choix_decrypte) {
if(e.getStateChange()==e.SELECTED)
decrypte();
else crypte(); }
}

public
void paint(Graphics g) {

// The whole image is rebuilt on every paint so the matrix tracks the latest key.
Graphics gr=dessin.getGraphics();
gr.setFont(police_interieure);
int hauteur,largeur,l,a;
if(le_fond!=null) { hauteur=le_fond.getHeight(this);
 largeur=le_fond.getWidth(this);
 if(hauteur>0&&largeur>0) {
for(a=0;a<420;a+=hauteur) {
for(l=0;l<420;l+=largeur) {
gr.drawImage(le_fond,l,a,largeur,hauteur,this); }
 }
}
}
gr.drawString("Clé :",5,35);gr.drawString("Mode :",5,60);
gr.drawString("Matrice de cryptage :",5,110);
gr.setFont(police_exterieure);gr.setColor(Color.blue);
for(a=0;a<5;a++) for(l=0;l<5;l++) gr.drawString(""+codage[a*5+l],200+l*20,110+a*18);
gr.dispose();
g.drawImage(dessin,0,0,390,420,Color.white,null);
}
public
void start() {}

public
void stop() {}

public
void textValueChanged(TextEvent e) {
if(e.getSource()==clair) {
if(choix_crypte.getState()) crypte();
else {decrypte(); }
}
else if(e.getSource()==clé)
{
construit_table();
// Repainted because the displayed matrix has changed.
repaint();}
}
}
