/*
 * Replaces each letter of the message with a fixed French phrase from a 23-entry table and puts
 * the phrases two to a line. A short linking word is chosen from the grammatical tags of each
 * pair. init() fills the codes and types tables, shows the table in the read-only code area, tiles
 * the background once and encodes the sample text. After that, each edit of clair triggers
 * crypte() through textValueChanged, which rebuilds the whole output from scratch. paint() only
 * copies the prepared image.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

public class JeanTritheme extends Applet implements ActionListener,TextListener{

  // Attributs
  TextArea clair,crypter,code;
  /**
   * Only characters in this string are encoded; crypte() silently skips everything else, including
   * accented letters, digits and punctuation.
   */
  static String alphabet="ABCDEFGHIJKLMNOPQRSTUVWXYZ";
  String codes[]=new String[23];
  /**
   * types[i] tags codes[i] with one of 'D', 'S', 'N', 'A' or 'T', and crypte() reads the tags in
   * pairs to pick the connector.
   */
  char types[] =new char[23];
  Image dessin, le_fond;

  /************************************************************************************************
  // Méthode appelée quand une action est effectuée sur un des composants de l'interface.
  ************************************************************************************************/
  public void actionPerformed(ActionEvent e) {}

/*******************************************************************************************
// Méthode de cryptage
*******************************************************************************************/
public void crypte(){

  String message  = clair.getText().trim().toUpperCase();
  String temp     = "";
  String chaine   = "";
  // cpt counts the letters encoded so far, and its parity decides whether a phrase opens or closes
  // a line; posl keeps the code index of the phrase that opened the current line.
  int i,j,lal, posl=0, cpt=0, k=0;

  for (i=0;i<message.length();i++){
        char c = message.charAt(i);
        if (alphabet.indexOf(c)>=0){
            j=0;
            k=0;
            // A linear search for the first entry whose letter column contains c, stopped by
            // setting k to 1; since c is a capital letter, the padding spaces never match.
            while( k==0 && j<23 )
           {
             if (codes[j].substring(0,4).indexOf(c)>=0){
                  k=1;
                  lal = codes[j].length();
                  // With an even count the phrase starts a new line, and its first character is
                  // upper-cased.
                  if ( cpt%2 ==0){
                        String s = codes[j].substring(6,7).toUpperCase();
                        chaine =s+codes[j].substring(7,lal);
                        posl=j;
                   }
                   else{
                          // With an odd count the phrase ends the line with a newline, and a
                          // connector is inserted before it.
                          chaine=codes[j].substring(6,lal)+"\n";
                          // The same code twice in a row is joined with a comma.
                          if (j==posl)temp=temp+", ";
                          else{
                          // The outer switch uses the tag of the line's first phrase and the inner
                          // switch the tag of the second; for example "CE" opens with C, tagged S,
                          // as "Un monde sans fin", then E, tagged D, selects " ", giving "Un
                          // monde sans fin à perpétuité".
                          switch (types[posl]){
                            case '?': {temp=temp+", "; break;}

                            case 'N':{
                                      switch (types[j]){
                                               case 'D': {temp=temp+" ";   break; }
                                               case 'N': {temp=temp+" et ";  break;}
                                               case 'A': {temp=temp+" ou ";  break;}
                                               case 'S': {temp=temp+" ou ";  break;}
                                               case 'T': {temp=temp+" pour ";break;}
                                               default   : {temp=temp+", ";  break;  }
                                   } break;}

                           case 'D': {
                                     switch (types[j]){
                                               case 'N' : {temp=temp+" le ";  break;}
                                               case 'D' : {temp=temp+" et ";  break;}
                                               case 'A' : {temp=temp+" car "; break;}
                                               case 'S' : {temp=temp+" dans ";break;}
                                               case 'T' : {temp=temp+" pour ";break;}
                                               default  : {temp=temp+", ";  break;  }
                                   } break;}

                           case 'S': {
                                     switch (types[j]){
                                               case 'N' : {temp=temp+" et ";break;}
                                               case 'D' : {temp=temp+" ";break;}
                                               case 'A' : {temp=temp+" et ";break;}
                                               case 'S' : {temp=temp+" ou ";break;}
                                               case 'T' : {temp=temp+" pour ";break;}
                                               default  : {temp=temp+", ";  break;  }
                                   } break;}

                           case 'A': {
                                     switch (types[j]){
                                               case 'N'  : {temp=temp+" et ";  break;}
                                               case 'D'  : {temp=temp+" car "; break;}
                                               case 'A'  : {temp=temp+", ";    break;}
                                               case 'S'  : {temp=temp+" ";     break;}
                                               case 'T'  : {temp=temp+" pour ";break;}
                                               default   : {temp=temp+", ";    break;  }
                                   } break;}
                            default : temp=temp+" ";
                          }
                          } // fin else si ponctuation nécessaire
                   } 
                   temp=temp+chaine;
                   cpt++;
              }
            else j++;
           }
       }
    }
    // With an odd number of letters, the last line holds a single phrase with no connector and no
    // trailing newline.
    crypter.setText(temp);
  }

  /************************************************************************************************
  //  Méthode appelée pour donner des informations sur l'applet.
  ************************************************************************************************/
  public String getAppletInfo(){
    return "Titre : Jean Trithème \nEcrit par: XYZ, 07/2000 \n";
  }

  /************************************************************************************************
  //  La méthode init () contient l'initialisation de l'applet. Cette methode est appelée
  //  automatique- ment lors du chargement.
  ************************************************************************************************/
  public void init() {
setBackground(Color.white);

    // Initialisation des codes
    codes[0]="A   = dans les cieux";types[0]='D';        codes[1]="B   = à tout jamais";types[1]='D';
    codes[2]="C   = un monde sans fin";types[2]='S';    codes[3]="D   = en une infinité";types[3]='D';
    codes[4]="E   = à perpétuité";types[4]='D';         codes[5]="F   = sempiternel";types[5]='N';
    codes[6]="G   = durable";types[6]='A';              codes[7]="H   = sans cesse";types[7]='A';
    codes[8]="IJ  = irrévocablement";types[8]='D';      codes[9]="K   = éternellement";types[9]='D';
    codes[10]="L   = dans la gloire";types[10]='D';     codes[11]="M   = dans la lumière";types[11]='D';
    codes[12]="N   = en paradis";types[12]='D';         codes[13]="O   = toujours";types[13]='T';
    codes[14]="P   = dans la divinité";types[14]='D';   codes[15]="Q   = dans la déité";types[15]='D';
    codes[16]="R   = dans la félicité";types[16]='D';   codes[17]="S   = dans son règne";types[17]='D';
    codes[18]="T   = dans son royaume";types[18]='D';   codes[19]="UVW = dans la béatitude";types[19]='D';
    codes[20]="X   = dans la magnificience";types[20]='D';  codes[21]="Y   = au trône";types[21]='D';
    codes[22]="Z   = en toute éternité";types[22]='D';

    // createImage can return null while the applet is not displayable, which is why
    // prepare_dessin() and paint() are only reached after a null check.
    dessin          = createImage(340,420);
    MediaTracker tracker =new MediaTracker(this);
    le_fond = getImage(getCodeBase(), "fond.gif");
    if (le_fond != null) { 
           tracker.addImage(le_fond, 0);     
           try { tracker.waitForID(0); } 
           catch (InterruptedException e){ le_fond=null;}
    }
    setLayout(null);

    code = new TextArea("",10,80); add( code);code.setBounds(10,10,310,100);
    String temp="";
    int pos;
    // Each table line shows the letter column, a tab, then "= phrase".
    for (int i=0;i<23;i++){
        pos=codes[i].length();
        String s="";
        s=s+codes[i].substring(0,4)+"\t"+codes[i].substring(4,pos);
        temp=temp+s;
        // No newline follows the last entry, so the text area does not end with an empty line.
        if (i!=22)temp=temp+"\n";
    }
    code.setText(temp);
    code.setEditable(false);

    clair  = new TextArea("",10,80);    add(clair);clair.setBounds(10,115,310,80);
    temp ="Ces Dieux qui dans Pharsale ont mal servi Pompee... \n";
    temp=temp+"\tCorneille\n";
    clair.setText(temp);

    crypter= new TextArea("",10,80);  add(crypter);crypter.setBounds(10,200,310,180);

    setBackground(Color.white);
    // The background is drawn only once here, so the off-screen image stays the same for the rest
    // of the applet's life.
    if(dessin != null) prepare_dessin();
    // The listener is added after the sample text is set, and crypte() is then called directly to
    // encode that first text.
    clair.addTextListener(this);
    crypte();
}

  /************************************************************************************************
  // Methode appelee pour (re-)afficher l'applet.
  ************************************************************************************************/
  public void paint(Graphics g) {
  if(dessin != null) g.drawImage(dessin,0,0,340,420, Color.white,null);
  }

  public void prepare_dessin() {
  Graphics rec = dessin.getGraphics();
  if (le_fond != null) {
       int hauteur = le_fond.getHeight(this);
       int largeur = le_fond.getWidth(this);
       // The size check skips tiling while getWidth or getHeight still return -1; x restarts at 0
       // on each row until the 340x420 area is covered.
       if ((hauteur >0) && (largeur >0)) {
           for (int y=0, x=0; y < 420; y+=hauteur, x=0) {
                 while (x < 340) {
                          rec.drawImage(le_fond, x, y, largeur, hauteur, this);
                          x+=largeur;
                 }
           } 
       }
  }

  }

  /************************************************************************************************
  //  Commencer la tache de l'applet.
  ************************************************************************************************/
  public void start(){}

  /************************************************************************************************
  //  Méthode appelée pour arrêter l'applet.
  ************************************************************************************************/
  public void stop() {}

  public void textValueChanged(TextEvent te)
  {
// Every change to the message, including each keystroke, re-encodes the entire text.
if (te.getSource()==clair) { crypte();}
  }
}
