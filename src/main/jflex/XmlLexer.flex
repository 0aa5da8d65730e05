/*
 * JFlex spec of xml.lexer.XmlLexer, a scanner of XML and HTML text.
 *
 * The packed tables in src/main/java/xml/lexer/XmlLexer.java were made from this
 * file with JFlex 1.9.1 (java -cp jflex-1.9.1.jar:java-cup-runtime-11b-20160615-1.jar
 * jflex.Main XmlLexer.flex) and copied into its static block, with JFlex's action
 * numbers remapped to the cases of XmlLexer's switch that do the same thing.
 * The build does not run JFlex.
 */
package xml.lexer;

%%

%public
%class XmlLexer
%function nextToken
%type XmlTokenType
%unicode
/* the class's lineNumber, columnNumber and charOffset */
%line
%column
%char
%eofval{
  return XmlTokenType.EOF;
%eofval}

%state DOC_TYPE
%state COMMENT
%state START_TAG_NAME
%state END_TAG_NAME
%state BEFORE_TAG_ATTRIBUTES
%state TAG_ATTRIBUTES
%state ATTRIBUTE_VALUE_START
%state ATTRIBUTE_VALUE_DQ
%state ATTRIBUTE_VALUE_SQ
%state PROCESSING_INSTRUCTION
/* no rule enters TAG_CHARACTERS; a caller may, through lexState */
%state TAG_CHARACTERS
%state C_COMMENT_START
%state C_COMMENT_END

ALPHA=[:letter:]
DIGIT=[0-9]
WS=[ \n\r\t\f\u2028\u2029\u0085]
NAME=({ALPHA}|"_"|":")({ALPHA}|{DIGIT}|"_"|":"|"."|"-")*
ATTRIBUTE_NAME=[^{WS}\"'<>/=]+
ATTRIBUTE_VALUE=[^{WS}\"'>]([^{WS}>/]|"/"[^{WS}>])*
/* comment text stops before "-->", "--!>", "[" and "<![", and starts with neither ">" nor "->" */
COMMENT_TEXT=([^\-\[<>]|"<"[^!\-\[<]|"-"[^\-\[<>])([^\-\[<]|"<"[^!\-\[<]|"-"[^\-\[<])*
CONDITION={ALPHA}({ALPHA}|{DIGIT}|{WS}|[.()|!&])*

%%

<YYINITIAL> "<?" { yybegin(PROCESSING_INSTRUCTION); return XmlTokenType.XML_PI_START; }
<PROCESSING_INSTRUCTION> "?"? ">" { yybegin(YYINITIAL); return XmlTokenType.XML_PI_END; }
<PROCESSING_INSTRUCTION> ([^?>]|"?"[^>])+ { return XmlTokenType.XML_PI_TARGET; }

<YYINITIAL> "<!"[Dd][Oo][Cc][Tt][Yy][Pp][Ee] { yybegin(DOC_TYPE); return XmlTokenType.XML_DOCTYPE_START; }
<DOC_TYPE> [Pp][Uu][Bb][Ll][Ii][Cc] { return XmlTokenType.XML_DOCTYPE_PUBLIC; }
<DOC_TYPE> {NAME} { return XmlTokenType.XML_TAG_NAME; }
<DOC_TYPE> "\""[^\"]*"\"" | "'"[^']*"'" { return XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN; }
<DOC_TYPE> ">" { yybegin(YYINITIAL); return XmlTokenType.XML_DOCTYPE_END; }

<YYINITIAL, DOC_TYPE, TAG_ATTRIBUTES, ATTRIBUTE_VALUE_START, TAG_CHARACTERS> {WS}+ { return XmlTokenType.WHITESPACE; }

<YYINITIAL> "<!--" { yybegin(COMMENT); return XmlTokenType.XML_COMMENT_START; }
<COMMENT> "[" { yybegin(C_COMMENT_START); return XmlTokenType.XML_CONDITIONAL_COMMENT_START; }
<COMMENT> "<![" { yybegin(C_COMMENT_END); return XmlTokenType.XML_CONDITIONAL_COMMENT_END_START; }
<COMMENT, C_COMMENT_START, C_COMMENT_END> "-->" { yybegin(YYINITIAL); return XmlTokenType.XML_COMMENT_END; }
<COMMENT> "--!>" { yybegin(YYINITIAL); return XmlTokenType.BAD_CHARACTER; }
<COMMENT> ">" {
  // HTML: a comment may not start with ">" or "->"; browsers end it at that ">"
  int e = zzStartRead;
  if (e > 1 && zzBuffer[e - 1] == '-' && zzBuffer[e - 2] == '-') {
    yybegin(YYINITIAL);
    return XmlTokenType.BAD_CHARACTER;
  }
  return XmlTokenType.XML_COMMENT_CHARACTERS;
}
<COMMENT> {COMMENT_TEXT} | [^] { return XmlTokenType.XML_COMMENT_CHARACTERS; }

<C_COMMENT_START, C_COMMENT_END> {CONDITION} { return XmlTokenType.XML_COMMENT_CHARACTERS; }
<C_COMMENT_START> "]>" { yybegin(COMMENT); return XmlTokenType.XML_CONDITIONAL_COMMENT_START_END; }
<C_COMMENT_END> "]" { yybegin(COMMENT); return XmlTokenType.XML_CONDITIONAL_COMMENT_END; }
<C_COMMENT_START, C_COMMENT_END> [^] { yybegin(COMMENT); return XmlTokenType.XML_COMMENT_CHARACTERS; }

<YYINITIAL> "<"{NAME} { yybegin(START_TAG_NAME); yypushback(yylength()); }
<YYINITIAL> "</"{NAME} { yybegin(END_TAG_NAME); yypushback(yylength()); }
<START_TAG_NAME, TAG_CHARACTERS> "<" { return XmlTokenType.XML_START_TAG_START; }
<YYINITIAL, END_TAG_NAME> "</" { return XmlTokenType.XML_END_TAG_START; }
<START_TAG_NAME, END_TAG_NAME> {NAME} { yybegin(BEFORE_TAG_ATTRIBUTES); return XmlTokenType.XML_TAG_NAME; }

<BEFORE_TAG_ATTRIBUTES, TAG_ATTRIBUTES, ATTRIBUTE_VALUE_START, TAG_CHARACTERS> ">" { yybegin(YYINITIAL); return XmlTokenType.XML_TAG_END; }
<BEFORE_TAG_ATTRIBUTES, TAG_ATTRIBUTES, ATTRIBUTE_VALUE_START, TAG_CHARACTERS> "/>" { yybegin(YYINITIAL); return XmlTokenType.XML_EMPTY_ELEMENT_END; }
<BEFORE_TAG_ATTRIBUTES> {WS}+ { yybegin(TAG_ATTRIBUTES); return XmlTokenType.WHITESPACE; }
<TAG_ATTRIBUTES> {ATTRIBUTE_NAME} { return XmlTokenType.XML_ATTR_NAME; }
/* "=" gives no token: it is skipped and the character after it read again as a value */
<TAG_ATTRIBUTES> "="[^] { yybegin(ATTRIBUTE_VALUE_START); yypushback(1); }
<BEFORE_TAG_ATTRIBUTES, TAG_ATTRIBUTES> [^] { yybegin(YYINITIAL); yypushback(1); }
<TAG_CHARACTERS> [^] { return XmlTokenType.XML_TAG_CHARACTERS; }

<ATTRIBUTE_VALUE_START> {ATTRIBUTE_VALUE} { yybegin(TAG_ATTRIBUTES); return XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN; }
<ATTRIBUTE_VALUE_START> "\"" { yybegin(ATTRIBUTE_VALUE_DQ); return XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER; }
<ATTRIBUTE_VALUE_START> "'" { yybegin(ATTRIBUTE_VALUE_SQ); return XmlTokenType.XML_ATTRIBUTE_VALUE_START_DELIMITER; }
<ATTRIBUTE_VALUE_DQ> "\"" { yybegin(TAG_ATTRIBUTES); return XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER; }
<ATTRIBUTE_VALUE_SQ> "'" { yybegin(TAG_ATTRIBUTES); return XmlTokenType.XML_ATTRIBUTE_VALUE_END_DELIMITER; }
<ATTRIBUTE_VALUE_DQ> [^\"&]+ | "&" { return XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN; }
<ATTRIBUTE_VALUE_SQ> [^'&]+ | "&" { return XmlTokenType.XML_ATTRIBUTE_VALUE_TOKEN; }

<YYINITIAL, ATTRIBUTE_VALUE_DQ, ATTRIBUTE_VALUE_SQ> "&#"({DIGIT}+|[xX][0-9a-fA-F]+)";" { return XmlTokenType.XML_CHAR_ENTITY_REF; }
<YYINITIAL, ATTRIBUTE_VALUE_DQ, ATTRIBUTE_VALUE_SQ> "&"{NAME}";" { return XmlTokenType.XML_ENTITY_REF_TOKEN; }
<YYINITIAL> [^<&{WS}]+ | [^] { return XmlTokenType.XML_DATA_CHARACTERS; }

[^] { return XmlTokenType.BAD_CHARACTER; }
