<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text"/>
	<xsl:template match="/">
		<xsl:for-each select="//STDATA_COLUMN">
			<xsl:value-of select="STDATA_COLUMN_LABEL"/>
			<xsl:text>=</xsl:text>
			<xsl:for-each select="STDATA_ROW"><xsl:value-of select="."/><xsl:text>;</xsl:text></xsl:for-each>
			<xsl:text>|</xsl:text>
		</xsl:for-each>
	</xsl:template>
</xsl:stylesheet>
